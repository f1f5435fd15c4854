// Stand-in for Alibaba OpenIM SDK's YWMessageChannel: makes messages of the signed-in account.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.YWAPI;

public class YWMessageChannel {

    public static YWMessage createCustomMessage(YWMessageBody messageBody) {
        return new YWMessage(messageBody, YWAPI.getCurrentUserId());
    }

    public static YWMessage createTribeCustomMessage(YWMessageBody messageBody) {
        return new YWMessage(messageBody, YWAPI.getCurrentUserId());
    }
}
