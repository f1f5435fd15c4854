// Stand-in for Alibaba OpenIM SDK's YWAPI: keeps one IMKit per account for the life of the process.
package com.alibaba.mobileim;

import android.app.Application;

import com.alibaba.wxlib.util.SysUtil;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {
    private static final Map<String, YWIMKit> sIMKits = new HashMap<>();
    private static String sAppKey;
    private static boolean sSDKLogOutput;
    private static volatile String sCurrentUserId;

    public static void init(Application application, String appKey) {
        SysUtil.setApplication(application);
        sAppKey = appKey;
    }

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        YWIMKit imKit = sIMKits.get(userId);
        if (imKit == null) {
            imKit = new YWIMKit(userId, appKey);
            sIMKits.put(userId, imKit);
        }
        sCurrentUserId = userId;
        return imKit;
    }

    public static void enableSDKLogOutput(boolean enable) {
        sSDKLogOutput = enable;
    }

    /** account of the IMKit taken or signed in last; author of new messages */
    public static String getCurrentUserId() {
        return sCurrentUserId;
    }

    static void setCurrentUserId(String userId) {
        sCurrentUserId = userId;
    }
}
