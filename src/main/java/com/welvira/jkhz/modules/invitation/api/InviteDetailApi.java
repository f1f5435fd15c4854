/*
 * Loads an invitation's detail, or follows or unfollows it, by mFlag and a single id.
 */
package com.welvira.jkhz.modules.invitation.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class InviteDetailApi extends BaseApi {

    private String id;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Caching is turned off here and the progress display is turned on.
     */
    public InviteDetailApi() {
        setCache(false);
        setShowProgress(true);
    }

    @Override
    public Observable getObservable(HttpService methods) {

        return mFlag == 0 ? methods.getInvitationDetail(id)
                : 1 == mFlag ? methods.focus(id) //关注
                : 2 == mFlag ? methods.cancelFocus(id) //取消关注
                : null;
    }
}
