/*
 * Sets up Umeng push for the app and decides what happens when a pushed notification is shown or
 * tapped. register wires two handlers into the PushAgent, registers the device, and on success
 * reports the device token to the server. A tap that launches the app parses the message's custom
 * JSON into UMengPushBean and picks a target screen by push type. judgeSkip then either stacks
 * MainActivity under that screen or just brings up the app. The handler fields are set when the
 * singleton is constructed, so they already exist when register hands them to the agent.
 */
package com.welvira.jkhz.manager;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.comm.bean.UMengPushBean;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.message.other.SecretaryActivity;
import com.welvira.jkhz.modules.person.other.MyCertificateActivity;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.NotificationUtils;
import com.welvira.jkhz.utils.SystemUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import rx.Observable;

/**
 * 功能描述: 友盟推送
 */
public class PushSDKManager {
    private static final String TAG = PushSDKManager.class.getSimpleName();
    /**
     * Assigned only in register, so it stays null until register has run.
     */
    private PushAgent mPushAgent;

    private static PushSDKManager pushSDKManager;

    private PushSDKManager() {
    }

    /**
     * Lazily creates the one shared instance on first call; later calls return that same object.
     */
    public static PushSDKManager getInstance() {
        if (pushSDKManager == null) {
            pushSDKManager = new PushSDKManager();
        }
        return pushSDKManager;
    }

    /**
     * Both handlers are installed on the agent before register is called. This follows the order
     * the agent is configured in: debug mode, click handler, message handler, then registration.
     */
    public void register(final Application application) {
        mPushAgent = PushAgent.getInstance(application);
        mPushAgent.setDebugMode(true);
        mPushAgent.setNotificationClickHandler(mNotificationClickHandler);
        mPushAgent.setMessageHandler(mMessageHandler);
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LogUtils.i("====PushSDKManager 注册成功  ==== >>", "====deviceToken===" + deviceToken);
                // The server's reply is only logged in both callbacks, so a failed token upload is
                // not retried or surfaced.
                new HttpManager(application, new HttpOnNextListener() {
                    @Override
                    public void onNext(String result, String method) {
                        LogUtils.i("====PushSDKManager  接受通知 ====onNext=== >>", "====deviceToken===" + result);
                    }

                    @Override
                    public void onError(Object e) {
                        LogUtils.i("====PushSDKManager  接受通知 ===onError==== >>");
                    }
                }).doHttpActivityDealWithNo(new BaseApi() {
                    @Override
                    public Observable getObservable(HttpService methods) {
                        // Sends the device token together with the fixed "0" argument, passed as
                        // it stands.
                        return methods.getPushNotify(deviceToken, "0");
                    }
                });
            }

            @Override
            public void onFailure(String s, String s1) {
                // A failed registration is only logged, with the two error strings from the SDK;
                // the server is never told a token.
                LogUtils.i("====PushSDKManager 注册失败  ==== >>", "====deviceToken===" + s + " ====== " + s1);
            }
        });
    }


    /**
     * Handles taps on push notifications. openUrl, openActivity and dealWithCustomAction keep the
     * SDK's default behaviour and only add logging, while launchApp replaces the default routing.
     */
    private UmengNotificationClickHandler mNotificationClickHandler = new UmengNotificationClickHandler() {
        @Override
        public void openUrl(Context context, UMessage uMessage) {
            super.openUrl(context, uMessage);
            LogUtils.i(TAG, "=====openUrl=======" + uMessage.toString() + uMessage.getRaw().toString());
        }

        @Override
        public void openActivity(Context context, UMessage uMessage) {
            super.openActivity(context, uMessage);
            LogUtils.i(TAG, "=====openActivity=======" + uMessage.toString() + uMessage.getRaw().toString());
        }

        @Override
        public void dealWithCustomAction(Context context, UMessage uMessage) {
            super.dealWithCustomAction(context, uMessage);
            LogUtils.i(TAG, "=====dealWithCustomAction=======" + uMessage.toString() + "===" + uMessage.builder_id + "===" + uMessage.custom + uMessage.getRaw().toString());
        }

        @Override
        public void launchApp(Context context, UMessage uMessage) {
            LogUtils.i(TAG, "======launchApp======" + uMessage.toString() + "===" + uMessage.builder_id + "===" + uMessage.custom + uMessage.getRaw().toString());
            // The custom field is parsed with fastjson. A payload that yields no bean or no extra
            // falls back to the SDK's default launch, so the app still opens.
            UMengPushBean mengPush = JSONObject.parseObject(uMessage.custom, UMengPushBean.class);
            if (mengPush == null || mengPush.getExtra() == null) {
                super.launchApp(context, uMessage);
                return;
            }
            Intent mIntent;
            // Only types 1, 4 and 5 open a screen. Types 2, 3 and 6 only log, and any other value
            // matches no case, so for those the tap opens nothing.
            switch (mengPush.getExtra().getPush_type()) {
                case 1:
                    mIntent = new Intent(context, MyCertificateActivity.class);
                    judgeSkip(context, mIntent);
                    LogUtils.i(TAG, "======launchApp====1==" + mengPush.toString());
                    break;
                case 2:
                    LogUtils.i(TAG, "======launchApp====2==");
                    break;
                case 3:
                    LogUtils.i(TAG, "======launchApp====3==");
                    break;
                case 4:
                    mIntent = new Intent(context, SecretaryActivity.class);
                    judgeSkip(context, mIntent);
                    LogUtils.i(TAG, "======launchApp====4==");
                    break;
                case 5:
                    mIntent = new Intent(context, IndustryActivity.class);
                    // The id is turned into a String by concatenation, for example id 12 becomes
                    // "12". "flag" is put as the int 59.
                    mIntent.putExtra("whos", mengPush.getExtra().getId() + "");
                    mIntent.putExtra("flag", 59);
                    judgeSkip(context, mIntent);
                    LogUtils.i(TAG, "======launchApp====5==");
                    break;
                case 6:
                    LogUtils.i(TAG, "======launchApp====6==");
                    break;
            }
        }
    };

    /**
     * 应用存活时先打开主页再打开目标页面，否则直接启动应用
     */
    private void judgeSkip(Context context, Intent newIntent) {
        // Checks whether the process for this package is running, which decides whether the target
        // screen can be opened directly.
        boolean isActive = SystemUtils.isAppAlive(context, "com.welvira.jkhz");
        if (isActive) {
            // startActivities puts MainActivity first and the target on top, so pressing back from
            // the target returns to the main page instead of leaving the app.
            Intent[] intents = new Intent[2];
            intents[0] = new Intent(context, MainActivity.class);
            // NEW_TASK is set because the context from a notification click need not be an
            // Activity, and starting an activity from a non-Activity context requires a task flag.
            intents[0].setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //为第二个页面添加跳转对象
            intents[1] = newIntent;
            //开启多个活动
            context.startActivities(intents);
        } else {
            PackageManager manager;
            manager = context.getPackageManager();
            // In this branch the target intent is dropped, so a cold start opens the app's
            // launcher screen rather than the pushed page.
            Intent action = manager.getLaunchIntentForPackage("com.welvira.jkhz");
            // RESET_TASK_IF_NEEDED together with NEW_TASK brings an existing task for the app to
            // the front, or starts a new one if there is none.
            action.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(action);
        }
    }

    /**
     * Overrides only how incoming messages become notifications, delegating the building to
     * NotificationUtils; everything else keeps the SDK defaults.
     */
    private UmengMessageHandler mMessageHandler = new UmengMessageHandler() {

        @Override
        public Notification getNotification(Context context, UMessage msg) {
            return NotificationUtils.createNotification(context, msg);
        }
    };


}
