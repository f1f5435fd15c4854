/*
 * Requests one page of the notice list. Whatever mFlag is, the call passes "1" and the current
 * page.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class SystemMessageApi extends BaseApi {

    /**
     * Kept as text: setPage(3) stores "3", and "1" is used until setPage runs.
     */
    private String page = "1";

    public void setPage(int page) {
        this.page = page + "";
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return mFlag == 0 ? methods.notice_list("1", page) : methods.notice_list("1", page);
    }
}
