// Stand-in for the Recovery crash library: keeps the builder settings and installs nothing.
package com.zxy.recovery.core;

import android.app.Activity;
import android.content.Context;

import com.zxy.recovery.callback.RecoveryCallback;

public class Recovery {
    private static final Recovery sInstance = new Recovery();

    private boolean mDebug;
    private boolean mRecoverInBackground;
    private boolean mRecoverStack;
    private boolean mRecoverEnabled;
    private Class<? extends Activity> mMainPage;
    private RecoveryCallback mCallback;

    public static Recovery getInstance() {
        return sInstance;
    }

    public Recovery debug(boolean debug) {
        mDebug = debug;
        return this;
    }

    public Recovery recoverInBackground(boolean recoverInBackground) {
        mRecoverInBackground = recoverInBackground;
        return this;
    }

    public Recovery recoverStack(boolean recoverStack) {
        mRecoverStack = recoverStack;
        return this;
    }

    public Recovery mainPage(Class<? extends Activity> mainPage) {
        mMainPage = mainPage;
        return this;
    }

    public Recovery recoverEnabled(boolean recoverEnabled) {
        mRecoverEnabled = recoverEnabled;
        return this;
    }

    public Recovery callback(RecoveryCallback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * The callback is never called in this stub; the library reports each crash it catches to it.
     */
    public void init(Context context) {
    }
}
