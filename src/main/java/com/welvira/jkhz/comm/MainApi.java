/*
 * Chooses the request from the caller's flag: 1 loads app version info, any other value loads
 * feature data.
 */
package com.welvira.jkhz.comm;

import com.welvira.jkhz.base.retrofit.api.BaseApi;

import rx.Observable;

public class MainApi extends BaseApi {
    @Override
    public Observable getObservable(HttpService methods) {
        return 1 == mFlag ? methods.getAppVersion() : methods.getAppVersionFeature();
    }

}
