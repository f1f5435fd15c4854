/*
 * Checks whether any running app process reported by ActivityManager has a name equal to the given
 * package name.
 */
package com.welvira.jkhz.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 系统工具
 */
public class SystemUtils {

    /**
     * 应用是否有任务在运行
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        // A null list means no processes were reported, which gives false.
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                // Exact match, so a process named with a ":suffix" after the package name does not
                // count.
                if (info.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
