// Stand-in for the Weibo SDK's SsoHandler: there is no Weibo app on this device, so sign-in answers onWeiboException "Weibo not installed".
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
    private final AuthInfo mAuthInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        mAuthInfo = authInfo;
    }

    public void authorizeClientSso(final WeiboAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onWeiboException(new WeiboException("Weibo not installed (app key " + mAuthInfo.getAppKey() + ")"));
            }
        });
    }

    /** No Weibo activity was started, so no result of it comes back here. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
