/*
 * Customizes IM notifications through the SDK's IMNotification hook: the icon, app name, sound,
 * tip text, click intent, and whether to play sound or vibrate. Sound and vibration combine the
 * global preference switches with per-tribe flags kept in the static map tribeMessage. redCache
 * loads that map from the stored entry "tribe_message_alert" as JSON. init enables notifications
 * on the kit and loads the cache.
 */
package com.welvira.jkhz.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.presenter.conversation.TribeConversation;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class NotificationManager extends IMNotification {

    /**
     * Static system notification service, set in the constructor and fetched again in cancelNotify
     * if it is still null.
     */
    private static android.app.NotificationManager managerCompat;
    /**
     * Maps a tribe id string to whether alerts are on for that tribe; ids with no entry count as
     * enabled.
     */
    private static Map<String, Boolean> tribeMessage = new HashMap<>();
    private GroupChatMessageManager messageManager;
    private int count = 1;

    public NotificationManager(Pointcut pointcut) {
        super(pointcut);
        this.messageManager = new GroupChatMessageManager();
        managerCompat = (android.app.NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 初始化通知
     */
    public static void init() {
        YWIMKit imkit = LoginImManager.getInstance().getIMKit();
        if (imkit != null) {
            LogUtils.i("init ====================>>>>> ");
            imkit.setEnableNotification(true);
            redCache();
        }
    }

    @Override
    public int getNotificationIconResID() {
        return R.mipmap.logo;
    }

    @Override
    public String getAppName() {
        return "健康汇销";
    }


    @Override
    public int getNotificationSoundResId() {
        return R.raw.ring;
    }

    @Override
    public String getNotificationTips(YWConversation conversation, YWMessage msg, int unReadCount, IMSmilyCache smilyCache) {
        // When more than 2 messages are unread, every notification this app has posted is cleared
        // first; for example, the third unread message wipes the earlier two before its own tip is
        // returned.
        if (unReadCount > 2) {
            cancelNotify();
        }

        String title = "你收到一条消息";
        // Tribe content is unpacked as a custom message body; only the "text" type changes the
        // title to "[群消息]" plus its value, and other types keep the default title.
        if(conversation instanceof TribeConversation){
            String content = msg.getMessageBody().getContent();
            GroupCustomMessageBoy messageObj = messageManager.unpack(content);
            if (TextUtils.equals("text", messageObj.getType())) {
                title = "[群消息]" + messageObj.getValue();
            }
        }else {
            title = msg.getMessageBody().getSummary();
        }
        return title;
    }

    private void cancelNotify() {
        if (managerCompat == null) {
            managerCompat = (android.app.NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        managerCompat.cancelAll();

    }

    @Override
    public Intent getCustomNotificationIntent(Intent defaultIntent, YWConversation conversation, YWMessage msg, int unreadCount) {
        // Clicking the notification opens MainActivity with NOTIFICATION set to 1; NEW_TASK is
        // needed because it starts from the application context, and SINGLE_TOP reuses the
        // activity if it is already on top.
        defaultIntent.setClass(MyApplication.getContext(), MainActivity.class);
        defaultIntent.putExtra("NOTIFICATION", 1);
        defaultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return defaultIntent;
    }


    @Override
    public boolean needQuiet(YWConversation conversation, YWMessage msg) {
        return false;
    }

    @Override
    public boolean needSound(YWConversation conversation, YWMessage msg) {
        // Global switch first, then the tribe flag. Example: with sound on and tribe 123 mapped to
        // false, there is no sound; for a tribe that is not in the map, getBoolean returns true
        // and the sound plays.
        boolean sound = SharePrefUtils.getInstance().getSound();
        if (sound) {
            if (conversation instanceof TribeConversation) {
                long tribeId = ((TribeConversation) conversation).getTribeId();
                sound = getBoolean(String.valueOf(tribeId));
             }
        }

        return sound;
    }

    @Override
    public boolean needVibrator(YWConversation conversation, YWMessage msg) {
        // Same rule as needSound: the global vibrate setting can only be narrowed by a tribe flag
        // that is false.
        boolean vibrate = SharePrefUtils.getInstance().getVibrate();
        if (vibrate) {
            if (conversation instanceof TribeConversation) {
                long tribeId = ((TribeConversation) conversation).getTribeId();
                vibrate = getBoolean(String.valueOf(tribeId));
            }
        }
        return vibrate;
    }

    /**
     * Defaults to true for an empty id or a missing key; only an explicit stored value overrides
     * it.
     */
    private boolean getBoolean(String tribid) {
        boolean b = true;
        if (!TextUtils.isEmpty(tribid)) {
            Boolean b1 = tribeMessage.get(tribid);
            if (b1 != null) {
                b = b1;
            }
        }
        return b;
    }

    @Override
    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage msg, int unreadCount) {
        Intent intent = new Intent();
        intent.setClass(MyApplication.getContext(), MainActivity.class);
        intent.putExtra("NOTIFICATION", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;


    }

    /**
     * When no stored entry exists, the map is left as it is; otherwise its contents are replaced
     * in place, so the static reference held by getBoolean stays the same.
     */
    public static void redCache() {
        Type type = new TypeToken<Map<String, Boolean>>() {
        }.getType();
        Entry query = YaoyueManager.getInstance().queryEntry("tribe_message_alert");
        if (query != null) {
            String json = query.getJson();
            LogUtils.i("red:" + json);
            Map<String, Boolean> serializableExtra = new Gson().fromJson(json, type);
            if (tribeMessage != null) {
                tribeMessage.clear();
                tribeMessage.putAll(serializableExtra);
            }
        }
    }

}
