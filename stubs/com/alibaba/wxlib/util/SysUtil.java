// Stand-in for Alibaba OpenIM SDK's SysUtil: keeps the application; the app runs in one (main) process.
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SysUtil {
    private static Application sApplication;
    private static Handler sHandler;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static boolean isMainProcess() {
        return true;
    }

    public static boolean isTCMSServiceProcess(Context context) {
        return false;
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            postOnUiThread(runnable);
        }
    }

    public static synchronized void postOnUiThread(Runnable runnable) {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        sHandler.post(runnable);
    }
}
