/*
 * Turns a push message into an Android Notification that uses the message title and text, the app
 * logo, and default lights, vibration and sound.
 */
package com.welvira.jkhz.utils;

import android.app.Notification;
import android.content.Context;

import com.welvira.jkhz.R;
import com.umeng.message.entity.UMessage;

public class NotificationUtils {

    private static final String TAG = "NotificationUtils";

    /**
     * 根据推送消息生成 Notification
     *
     * @param context
     * @param msg
     * @return
     */
    public static Notification createNotification(Context context , UMessage msg) {

        Notification.Builder builder = new Notification.Builder(context);

        // 设置标题
        builder.setContentTitle(msg.title);

        // 设置内容
        builder.setContentText(msg.text);

        // 设置小图标(logo)
        builder.setSmallIcon(R.mipmap.logo);//drawable

        // 设置提示声音 震动 闪光
        builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);

        // 点击后不自动删除
        builder.setAutoCancel(false);

        // 禁止滑动或删除 , 设置并且为false的时候才可以滑动删除
        builder.setOngoing(true);

        Notification notification = builder.build();

        // Plain assignment replaces every flag the builder set, including the ongoing flag, so the
        // notification ends up cancelled on tap and can be swiped away; the defaults live in a
        // separate field and are kept.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        return notification;
    }

}
