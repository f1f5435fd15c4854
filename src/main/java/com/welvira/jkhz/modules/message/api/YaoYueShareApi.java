/*
 * Issues the getShareYoayue request with no parameters, ignoring mFlag.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class YaoYueShareApi extends BaseApi {
    @Override
    public Observable getObservable(HttpService methods) {
        return methods.getShareYoayue();
    }
}
