/*
 * Picks the reminder request by the inherited mFlag: 0 fetches the business alerts, and any other
 * value deletes them.
 */
package com.welvira.jkhz.modules.business.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

/**
 * 生意板块订阅消息提醒的获取与删除网络请求
 */

public class AlertApi extends BaseApi {

    @Override
    public Observable getObservable(HttpService methods) {
        return mFlag == 0 ? methods.getBusinessAlert() : methods.deleteBusinessAlert();
    }
}
