/*
 * Sets up the YW IM SDK. In the main process it binds YWSDKGlobalConfigManager as the
 * global-config advice and turns on SDK log output; in any other process it only logs and skips
 * setup.
 */
package com.welvira.jkhz.manager;

import android.app.Application;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.wxlib.util.SysUtil;
import com.welvira.jkhz.utils.LogUtils;

/**
 * Description: 初始化SDK 工具类
 */
public class InitManager {

    /**
     * 初始化云旺SDK
     */
    public static void initYWSDK(Application application) {
        if (SysUtil.isMainProcess()) {
            LogUtils.i("InitManager", "======initYWSDK====1===");
            LogUtils.i("InitManager", "======initYWSDK====2===");
            // 只在主进程中进行云旺的初始化
            // 1。 绑定云旺SDK
            AdviceBinder.bindAdvice(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT, YWSDKGlobalConfigManager.class);
            LogUtils.i("InitManager", "======initYWSDK====3===");

            LogUtils.i("InitManager", "======initYWSDK====4===");
            // 2。 开启SDK日志
            YWAPI.enableSDKLogOutput(true);
        } else {
            LogUtils.i("InitManager", "======initYWSDK====5===");
        }
    }
}
