// Stand-in for Alibaba OpenIM SDK's IYWConnectionListener: IM connection events.
package com.alibaba.mobileim.login;

public interface IYWConnectionListener {
    void onDisconnect(int code, String info);

    void onReConnecting();

    void onReConnected();
}
