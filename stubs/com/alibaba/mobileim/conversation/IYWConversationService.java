// Stand-in for Alibaba OpenIM SDK's IYWConversationService: the conversations of one account in memory on this device, and the push listeners told of incoming messages.
package com.alibaba.mobileim.conversation;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.IYWTribePushListener;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.lib.presenter.conversation.TribeConversation;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.alibaba.wxlib.util.SysUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class IYWConversationService {
    private static final String CHANNEL_ID = "ywim";
    private final YWIMCore mIMCore;
    private final Map<String, YWConversation> mConversations = new LinkedHashMap<>();
    private final List<IYWP2PPushListener> mP2PPushListeners = new CopyOnWriteArrayList<>();
    private final List<IYWTribePushListener> mTribePushListeners = new CopyOnWriteArrayList<>();
    private final YWConversationCreater mConversationCreater = new YWConversationCreater(this);

    public IYWConversationService(YWIMCore imCore) {
        mIMCore = imCore;
    }

    YWIMCore getIMCore() {
        return mIMCore;
    }

    public void addP2PPushListener(IYWP2PPushListener listener) {
        mP2PPushListeners.add(listener);
    }

    public void removeP2PPushListener(IYWP2PPushListener listener) {
        mP2PPushListeners.remove(listener);
    }

    public void addTribePushListener(IYWTribePushListener listener) {
        mTribePushListeners.add(listener);
    }

    public void removeTribePushListener(IYWTribePushListener listener) {
        mTribePushListeners.remove(listener);
    }

    public YWConversationCreater getConversationCreater() {
        return mConversationCreater;
    }

    /** all conversations, the one with the latest message first */
    public List<YWConversation> getConversationList() {
        List<YWConversation> list;
        synchronized (this) {
            list = new ArrayList<>(mConversations.values());
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLatestTimeInMillisecond(), a.getLatestTimeInMillisecond()));
        return list;
    }

    public synchronized YWConversation getTribeConversation(long tribeId) {
        return mConversations.get("tribe" + tribeId);
    }

    public synchronized void deleteConversation(YWConversation conversation) {
        mConversations.values().remove(conversation);
    }

    public void markReaded(YWConversation conversation) {
        conversation.markReaded();
    }

    /** Puts a message of another account into the one-to-one conversation with it, as the IM server would deliver it. */
    public void receiveP2PMessage(String fromUserId, final YWMessage message) {
        if (mIMCore.getContactService().isBlackContact(fromUserId)) {
            return;
        }
        final YWConversation conversation = getP2PConversation(fromUserId);
        receive(conversation, fromUserId, message);
        SysUtil.runOnUiThread(() -> {
            for (IYWP2PPushListener listener : mP2PPushListeners) {
                listener.onPushMessage(((YWP2PConversationBody) conversation.getConversationBody()).getContact(), asList(message));
            }
            notifyMessage(conversation, message);
        });
    }

    /** Puts a message of another account into the conversation of a tribe, as the IM server would deliver it. */
    public void receiveTribeMessage(long tribeId, String fromUserId, final YWMessage message) {
        final TribeConversation conversation = getOrCreateTribeConversation(tribeId);
        receive(conversation, fromUserId, message);
        SysUtil.runOnUiThread(() -> {
            for (IYWTribePushListener listener : mTribePushListeners) {
                listener.onPushMessage(((YWTribeConversationBody) conversation.getConversationBody()).getTribe(), asList(message));
            }
            notifyMessage(conversation, message);
        });
    }

    synchronized YWConversation getP2PConversation(String userId) {
        YWConversation conversation = mConversations.get(userId);
        if (conversation == null) {
            conversation = new YWConversation(this, new YWP2PConversationBody(userId));
            mConversations.put(userId, conversation);
        }
        return conversation;
    }

    synchronized TribeConversation getOrCreateTribeConversation(long tribeId) {
        TribeConversation conversation = (TribeConversation) mConversations.get("tribe" + tribeId);
        if (conversation == null) {
            conversation = new TribeConversation(this, new YWTribe(tribeId));
            mConversations.put("tribe" + tribeId, conversation);
        }
        return conversation;
    }

    private void receive(YWConversation conversation, String fromUserId, YWMessage message) {
        message.setAuthorUserId(fromUserId);
        message.setTimeInMillisecond(System.currentTimeMillis());
        conversation.addMessage(message, true);
    }

    private static List<YWMessage> asList(YWMessage message) {
        List<YWMessage> list = new ArrayList<>();
        list.add(message);
        return list;
    }

    /** asks the bound notification advice and posts the system notification of an incoming message */
    @SuppressWarnings("deprecation")
    private void notifyMessage(YWConversation conversation, YWMessage message) {
        IMNotification advice = (IMNotification) AdviceBinder.getAdvice(PointCutEnum.NOTIFICATION_POINTCUT);
        Context context = SysUtil.getApplication();
        if (!mIMCore.isEnableNotification() || advice == null || context == null || advice.needQuiet(conversation, message)) {
            return;
        }
        int unreadCount = conversation.getUnreadCount();
        Intent intent = advice.getCustomNotificationIntent(conversation, message, unreadCount);
        if (intent == null) {
            intent = advice.getCustomNotificationIntent(new Intent(), conversation, message, unreadCount);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(advice.getNotificationIconResID())
                .setContentTitle(advice.getAppName())
                .setContentText(advice.getNotificationTips(conversation, message, unreadCount, IMSmilyCache.getInstance()))
                .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        if (advice.needSound(conversation, message)) {
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + advice.getNotificationSoundResId()));
        }
        if (advice.needVibrator(conversation, message)) {
            builder.setVibrate(new long[]{0, 300});
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, advice.getAppName(), NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        manager.notify(conversation.getConversationBody().hashCode(), builder.build());
    }
}
