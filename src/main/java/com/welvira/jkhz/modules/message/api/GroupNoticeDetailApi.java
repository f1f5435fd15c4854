/*
 * Builds requests about one group notice. Flag 2 deletes it and flag 3 loads the group's detail.
 * Any other flag loads the notice's detail by moments_id, so every flag produces a call.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class GroupNoticeDetailApi extends BaseApi {
    private String group_id;
    private String moments_id;

    public GroupNoticeDetailApi() {
        // Sets the cookie network time inherited from BaseApi to 10 for every instance, before any
        // setter runs.
        setCookieNetWorkTime(10);
    }

    public String getGroup_id() {
        return group_id;
    }

    public GroupNoticeDetailApi setGroup_id(String group_id) {
        this.group_id = group_id;
        return this;
    }

    public String getMoments_id() {
        return moments_id;
    }

    public GroupNoticeDetailApi setMoments_id(String moments_id) {
        this.moments_id = moments_id;
        return this;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return mFlag == 2 ? methods.deleteBusinessGroup(moments_id, group_id) :
                mFlag == 3 ? methods.getGroupDetail(group_id) :
                methods.getFriendDetailInBusiness(moments_id);
    }
}
