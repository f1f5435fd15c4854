/*
 * Request definition whose observable is HttpService's industry list call.
 */
package com.welvira.jkhz.comm.login;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class IndustryChoiceApi extends BaseApi {
    @Override
    public Observable getObservable(HttpService httpService) {
        return httpService.getIndustry();
    }
}
