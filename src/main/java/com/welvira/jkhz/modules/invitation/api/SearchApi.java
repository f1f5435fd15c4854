/*
 * A BaseApi subclass whose getObservable override does not use the HttpService passed to it.
 */
package com.welvira.jkhz.modules.invitation.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class SearchApi extends BaseApi {

    @Override
    public Observable getObservable(HttpService methods) {
        return null;
    }
}
