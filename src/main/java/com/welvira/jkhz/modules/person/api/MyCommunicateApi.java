/*
 * When the inherited mFlag is 1, requests the user's own business list using the parent's page
 * counter, ten per page; every other flag falls through to CommunicateApi.
 */
package com.welvira.jkhz.modules.person.api;

import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.modules.communication.api.CommunicateApi;

import rx.Observable;

/**
 * 我的交流动态,列表之外的操作与交流动态相同
 */
public class MyCommunicateApi extends CommunicateApi {

    @Override
    public Observable getObservable(HttpService methods) {
        return 1 == mFlag ? methods.getMyBusinessList(getPage() + "", "10") : super.getObservable(methods);
    }
}
