/*
 * Builds the group notification request. Only flag 1 calls getGroupNotifiaction; every other flag
 * falls to the default branch and returns null.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class GroupNotificationApi extends BaseApi {



    @Override
    public Observable getObservable(HttpService methods) {
        Observable<String> observable = null;
        switch (mFlag){
            case 1:
                observable = methods.getGroupNotifiaction(); break;
            default:
                break;
        }
        return observable;
    }
}
