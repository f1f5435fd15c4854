// Stand-in for Alibaba OpenIM SDK's YWConversationCreater: opens (or makes) a conversation of one account on this device.
package com.alibaba.mobileim.conversation;

public class YWConversationCreater {
    private final IYWConversationService mService;

    YWConversationCreater(IYWConversationService service) {
        mService = service;
    }

    public YWConversation createConversationIfNotExist(String userId) {
        return mService.getP2PConversation(userId);
    }

    public YWConversation createTribeConversation(long tribeId) {
        return mService.getOrCreateTribeConversation(tribeId);
    }
}
