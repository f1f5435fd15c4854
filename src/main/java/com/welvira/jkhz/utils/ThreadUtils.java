/*
 * Reports whether the calling thread is the one running the main Looper.
 */
package com.welvira.jkhz.utils;

import android.os.Looper;

/**
 * 线程工具
 */
public class ThreadUtils {

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
