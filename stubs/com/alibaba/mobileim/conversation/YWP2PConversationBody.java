// Stand-in for Alibaba OpenIM SDK's YWP2PConversationBody: the other account of a one-to-one conversation.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

public class YWP2PConversationBody implements YWConversationBody {
    private final IYWContact mContact;

    YWP2PConversationBody(final String userId) {
        mContact = new IYWContact() {
            @Override
            public String getUserId() {
                return userId;
            }

            @Override
            public String getShowName() {
                return userId;
            }

            @Override
            public String getAvatarPath() {
                return null;
            }
        };
    }

    public IYWContact getContact() {
        return mContact;
    }
}
