/*
 * Loads the current user's data with the progress indicator turned off: mFlag 0 fetches user info,
 * and any other flag fetches the new-user status.
 */
package com.welvira.jkhz.modules.person.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class PersonApi extends BaseApi {

    @Override
    public Observable getObservable(HttpService methods) {
        setShowProgress(false);
        return mFlag == 0?methods.getUserInfo():
                methods.getNewUserStaus();
    }
}
