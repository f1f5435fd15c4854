/*
 * Lazily created singleton that starts the Sophix hot-patch SDK: initHoxfix stores the
 * Application, reads its version name, then configures and initializes SophixManager and asks it
 * to fetch and load a new patch.
 */
package com.welvira.jkhz.manager;

import android.app.Application;
import android.util.Log;

import com.taobao.sophix.SophixManager;

/**
 * Description:   封装 阿里热修复 框架 功能
 */
public class HotFixManager {
    private Application application;
    private String appVersion;
    private static HotFixManager hotFix;

    private HotFixManager() {
    }

    /**
     * 单例创建
     */
    public static HotFixManager getInstance() {
        if (hotFix == null) {
            hotFix = new HotFixManager();
        }
        return hotFix;
    }

    /**
     * Description: 初始化 热修复框架
     */
    public void initHoxfix(Application application) {
        // The Application must be stored first because initApp and initHotfix both read it.
        this.application = application;
        initApp();
        initHotfix();
    }

    /**
     * Description: 获取版本号
     */
    private void initApp() {
        try {
            appVersion = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Fallback when the package lookup fails, so Sophix still gets a version string.
            appVersion = "1.0.0";
        }
    }

    /**
     * Description: 初始化 SophixManager 创建
     */
    private void initHotfix() {
        SophixManager.getInstance()
                .setContext(application)
                .setAppVersion(appVersion)
                .setAesKey(null)
                .setEnableDebug(false)
                .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> {
                    Log.e("SophixManager:","code = " + code);

                        // The log labels name 1 as load success and 13 as load failure; on 13 the
                        // stored patches are cleared.
                        if (code  ==1  ) {   //根据code判断更新结果 参考PatchStatus
                            Log.e("SophixManager:","CODE_LOAD_SUCCESS = " + code);
                        }else  if (code ==13){
                            Log.e("SophixManager:","CODE_LOAD_FAIL = " + code);
                            SophixManager.getInstance().cleanPatches();
                        }

                }).initialize();
        // Runs after initialize(), since the query goes through the already initialized manager.
        SophixManager.getInstance().queryAndLoadNewPatch();
    }
}
