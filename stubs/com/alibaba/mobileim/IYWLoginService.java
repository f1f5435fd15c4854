// Stand-in for Alibaba OpenIM SDK's IYWLoginService: signs the account of an IMKit in and out on this device (no IM server).
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.wxlib.util.SysUtil;

public class IYWLoginService {
    private final YWIMCore mIMCore;

    IYWLoginService(YWIMCore imCore) {
        mIMCore = imCore;
    }

    public void login(final YWLoginParam loginParam, final IWxCallback callback) {
        SysUtil.runOnUiThread(() -> {
            mIMCore.setLoginState(YWLoginState.success);
            YWAPI.setCurrentUserId(loginParam.getUserId());
            mIMCore.notifyConnected();
            callback.onSuccess(loginParam.getUserId());
        });
    }

    public void logout(final IWxCallback callback) {
        SysUtil.runOnUiThread(() -> {
            mIMCore.setLoginState(YWLoginState.idle);
            callback.onSuccess();
        });
    }
}
