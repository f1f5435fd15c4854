/*
 * Builds one getInvitationDetailForDynamic request from uid and page; page starts at 1 and is sent
 * as text, while uid stays null until setUid.
 */
package com.welvira.jkhz.modules.invitation.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class HisDynamicApi extends BaseApi {
    private int page = 1;
    private String uid;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return methods.getInvitationDetailForDynamic(uid, page + "");
    }
}
