package com.welvira.jkhz.listener;

/**
 * 传递权限在回调方法的监听接口
 *
 *
 */

public interface PermissionsResultListener {
    //权限通过的回调
    void onPermissionGranted();

    //权限不通过的回调
    void onPermissionDenied();

}
