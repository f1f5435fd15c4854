// Stand-in for Alibaba OpenIM SDK's PointCutEnum: the pointcuts the app binds advice to.
package com.alibaba.mobileim.aop;

public enum PointCutEnum implements Pointcut {
    YWSDK_GLOBAL_CONFIG_POINTCUT, NOTIFICATION_POINTCUT
}
