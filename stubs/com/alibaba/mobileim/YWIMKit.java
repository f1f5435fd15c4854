// Stand-in for Alibaba OpenIM SDK's YWIMKit: the IM entry of one account (see YWIMCore).
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;

public class YWIMKit {
    private final YWIMCore mIMCore;

    YWIMKit(String userId, String appKey) {
        mIMCore = new YWIMCore(userId, appKey);
    }

    public YWIMCore getIMCore() {
        return mIMCore;
    }

    public IYWLoginService getLoginService() {
        return mIMCore.getLoginService();
    }

    public IYWConversationService getConversationService() {
        return mIMCore.getConversationService();
    }

    public IYWContactService getContactService() {
        return mIMCore.getContactService();
    }

    public void setEnableNotification(boolean enable) {
        mIMCore.setEnableNotification(enable);
    }
}
