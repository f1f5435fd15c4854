/*
 * Builds the request for one page of detail items under pid, passing the page as a decimal string.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class AffairDetailListApi extends BaseApi {

    private String pid;
    private int page = 1;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // page starts at 1; after setPage(3) this sends "3", and an unset pid is forwarded as
        // null.
        return methods.getAffairDetailList(pid, "" + page);
    }
}
