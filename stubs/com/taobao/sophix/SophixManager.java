// Stand-in for the Sophix hot-fix service: keeps its settings; there is no patch server here, so no patch is ever loaded.
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {
    private static final SophixManager sInstance = new SophixManager();

    private Application mContext;
    private String mAppVersion;
    private String mAesKey;
    private boolean mEnableDebug;
    private PatchLoadStatusListener mListener;

    public static SophixManager getInstance() {
        return sInstance;
    }

    public SophixManager setContext(Application context) {
        mContext = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        mAppVersion = appVersion;
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        mAesKey = aesKey;
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        mEnableDebug = enableDebug;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        mListener = listener;
        return this;
    }

    public void initialize() {
    }

    /**
     * This does nothing in this stub and never calls the stored status listener, unlike the
     * library, which queries for a patch and reports the outcome through that listener.
     */
    public void queryAndLoadNewPatch() {
    }

    public void cleanPatches() {
    }
}
