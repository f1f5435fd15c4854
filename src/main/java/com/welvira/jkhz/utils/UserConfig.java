package com.welvira.jkhz.utils;

/**
 * FileName: UserConfig
 * 配置用户信息的类
 */

public class UserConfig {

    //是否为调试模式
    public static boolean isDebug = true;
    //是否为融云测试内容
    public static boolean isRcTest = false;

    /**
     * Compile-time constants: callers inline these values, so changing one needs every user
     * recompiled.
     */
    public static final String QQ_BUGLY_ID = "YOUR_BUGLY_APP_ID";//QQ的 bugly平台 ID

    public static final String WX_ACCOUNT_ID = "YOUR_WX_APP_ID";//公众号 ID ,用于点击公众号

    public static final String IM_APP_KEY_ID = "YOUR_IM_APP_KEY";//阿里云 Key id

    //app版本号
    public static String X_App_Version = "1.5.0";



}
