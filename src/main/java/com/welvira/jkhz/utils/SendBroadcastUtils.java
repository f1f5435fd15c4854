/*
 * Sends two broadcasts per call: the given action, carrying the stored identity tag as
 * "difference", and then a person-page refresh built on the same Intent.
 */
package com.welvira.jkhz.utils;

import android.app.Activity;
import android.content.Intent;

public class SendBroadcastUtils {
    public static final String BUSDYNA="BUSDYNA";//广播标识

    /**
     * 调用接口成功后发送刷新广播
     * @param activity
     * @param tag 哪个命令
     */
    public static void sendBroadcast(Activity activity, String tag){
        Intent intent=new Intent();
        intent.setAction(tag);//广播不同的命令
        intent.putExtra("difference", SharePrefUtils.getInstance().getIdentity_Tag_Id());
        activity.sendBroadcast(intent);
        //刷新个人页面的广播
        intent.setAction("refresh_person_fragment");
        intent.putExtra("refresh_person_fragment",2);
        activity.sendBroadcast(intent);
    }

}
