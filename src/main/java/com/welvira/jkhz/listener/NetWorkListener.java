package com.welvira.jkhz.listener;

import android.net.Network;

/**
 * 网络状态改变监听,当前的网络可用和不可用
 */

public interface NetWorkListener {

    /**
     * 当前的网络有效，触发的方法
     *
     * @param network
     */
    void onAvailable(Network network);

    /**
     * 当前的网络无效，触发的方法
     *
     * @param network
     */
    void onLost(Network network);
}
