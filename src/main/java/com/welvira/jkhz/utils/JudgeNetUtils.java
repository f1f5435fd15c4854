/*
 * Answers connectivity questions from the Android ConnectivityManager: isConnected checks the
 * active default network, while isWifi and isPhone first require that check to pass and then ask
 * for the state of one network type. A null context gives false from every public method instead
 * of an exception.
 */
package com.welvira.jkhz.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class JudgeNetUtils {
    /**
     * 判断当前是否使用的 WIFI 网络
     */
    public static boolean isWifi(Context context) {
        return isWifiOrPhoneConnected(context, ConnectivityManager.TYPE_WIFI);
    }
    /**
     * 判断当前是否使用的移动数据网络
     */
    public static boolean isPhone(Context context) {
        return isWifiOrPhoneConnected(context, ConnectivityManager.TYPE_MOBILE);
    }
    /**
     * 判断当前是否使用指定类型的网络
     */
    private static boolean isWifiOrPhoneConnected(Context context, int NetWorkType) {
        boolean isConnect = false;
        // Requiring an active network first means a WiFi or mobile network that reports itself
        // connected still yields false when there is no default network.
        if (isConnected(context)) {
            NetworkInfo networkInfo = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getNetworkInfo(NetWorkType);
            if (networkInfo != null) {
                isConnect = networkInfo.isAvailable() & networkInfo.isConnected();
            }
        }
        return isConnect;
    }
    /**
     *判断是否链接了网络
     */
    public static boolean isConnected(Context context) {
        boolean is = false;
        if (context != null) {
            ConnectivityManager conManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no default network exists, which leaves the
            // result false.
            NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                is = networkInfo.isConnected() & networkInfo.isAvailable();
            }
        }
        return is;
    }
}
