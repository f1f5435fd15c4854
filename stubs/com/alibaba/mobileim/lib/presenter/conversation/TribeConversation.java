// Stand-in for Alibaba OpenIM SDK's TribeConversation: a group (tribe) conversation in memory on this device.
package com.alibaba.mobileim.lib.presenter.conversation;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

public class TribeConversation extends YWConversation {

    public TribeConversation(IYWConversationService service, YWTribe tribe) {
        super(service, new YWTribeConversationBody(tribe));
    }

    public long getTribeId() {
        return ((YWTribeConversationBody) getConversationBody()).getTribe().getTribeId();
    }
}
