// Stand-in for Alibaba OpenIM SDK's IMNotification: notification advice (bound to NOTIFICATION_POINTCUT) asked when a message arrives.
package com.alibaba.mobileim.aop.custom;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.alibaba.tcms.XPushManager;

public class IMNotification {

    public IMNotification(Pointcut pointcut) {
    }

    public int getNotificationIconResID() {
        return XPushManager.getInstance().getIconResId();
    }

    public String getAppName() {
        return "";
    }

    public int getNotificationSoundResId() {
        return XPushManager.getInstance().getSoundResId();
    }

    public String getNotificationTips(YWConversation conversation, YWMessage msg, int unReadCount, IMSmilyCache smilyCache) {
        return msg.getMessageBody().getSummary();
    }

    public Intent getCustomNotificationIntent(Intent defaultIntent, YWConversation conversation, YWMessage msg, int unreadCount) {
        return defaultIntent;
    }

    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage msg, int unreadCount) {
        return null;
    }

    public boolean needQuiet(YWConversation conversation, YWMessage msg) {
        return false;
    }

    public boolean needSound(YWConversation conversation, YWMessage msg) {
        return true;
    }

    public boolean needVibrator(YWConversation conversation, YWMessage msg) {
        return true;
    }
}
