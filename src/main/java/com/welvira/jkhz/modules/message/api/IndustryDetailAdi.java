/*
 * Requests one industry detail entry for the id given through setId; an unset id is passed on as
 * null.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class IndustryDetailAdi extends BaseApi {

    private String id;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return methods.getIndustryInfoDetail(id);
    }
}
