/*
 * Holds a page number set by callers, while getObservable returns null whatever flag or page is
 * set.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class RefundApi extends BaseApi {
    @Override
    public Observable getObservable(HttpService methods) {
        return null;
    }

    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
