/*
 * Broadcast receiver that turns connectivity broadcasts into onAvailable and onLost calls on the
 * listener given at construction. On Android 5.0 and later it reports every network the system
 * knows of, one call per network; on older versions it combines Wi-Fi and mobile into a single
 * call with a null network.
 */
package com.welvira.jkhz.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.welvira.jkhz.listener.NetWorkListener;

public class NetWorkReceiver extends BroadcastReceiver {
    private static final String TAG = NetWorkReceiver.class.getSimpleName();
    private ConnectivityManager manager;
    private NetWorkListener mListener;

    public NetWorkReceiver(NetWorkListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The ConnectivityManager is fetched from the first broadcast's context and reused for
        // later broadcasts.
        if (manager == null)
            manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上
            Network[] networks = manager.getAllNetworks();
            if (networks.length > 0) {
                // One broadcast can yield both kinds of call, e.g. a connected Wi-Fi network gives
                // onAvailable while a disconnected mobile network gives onLost.
                for (Network no : networks) {
                    NetworkInfo networkInfo = manager.getNetworkInfo(no);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        mListener.onAvailable(no);
                    } else {
                        mListener.onLost(no);
                    }
                }
            } else {
                // Having no networks at all is reported as a loss with a null network.
                mListener.onLost(null);
            }
        } else {
            NetworkInfo networkInfo1 = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo networkInfo2 = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // 设备不支持某种网络类型时对应的NetworkInfo为null
            if ((networkInfo1 != null && networkInfo1.isConnected())
                    || (networkInfo2 != null && networkInfo2.isConnected())) {
                mListener.onAvailable(null);
            } else {
                mListener.onLost(null);
            }
        }

    }
}
