/*
 * Always requests one page of the visitor list, ten per page, with a fixed first argument of "0"
 * and the page number sent as text.
 */
package com.welvira.jkhz.modules.person.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

/**
 * 我看过的人
 */
public class ILookApi extends BaseApi {
    private int page = 1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return methods.getVisitorList("0", page + "", "10");
    }
}
