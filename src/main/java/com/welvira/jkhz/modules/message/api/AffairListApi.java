/*
 * Requests one page of the affair list; page starts at 1 and is sent as text, so setPage(2)
 * produces "2".
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class AffairListApi extends BaseApi {

    private int page = 1;

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return methods.getAffairList("" + page);
    }
}
