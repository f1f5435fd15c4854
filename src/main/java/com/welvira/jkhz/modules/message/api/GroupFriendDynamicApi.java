/*
 * Builds requests for a group's notice list and for acting on one post. The chained setters store
 * the ids, and the BaseApi flag picks getNoticeList, deleteBusinessGroup or stickBusinessFriend.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class GroupFriendDynamicApi extends BaseApi {
    private int page;
    private String group_id;
    private String moments_id;
    private String to_set;

    /**
     * Stores the int as a decimal string, so 1 becomes "1"; until this is called, to_set stays
     * null.
     */
    public GroupFriendDynamicApi setTo_set(int to_set) {
        this.to_set = "" + to_set;
        return this;
    }

    public String getTo_set() {
        return to_set;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getMoments_id() {
        return moments_id;
    }

    public GroupFriendDynamicApi setMoments_id(String moments_id) {
        this.moments_id = moments_id;
        return this;
    }

    public int getPage() {
        return page;
    }

    public GroupFriendDynamicApi setGroup_id(String group_id) {
        this.group_id = group_id;
        return this;
    }

    public GroupFriendDynamicApi setPage(int page) {
        this.page = page;
        return this;
    }

    @Override
    public String toString() {
        return "GroupFriendDynamicApi{" +
                "page=" + page +
                ", group_id='" + group_id + '\'' +
                ", moments_id='" + moments_id + '\'' +
                ", to_set='" + to_set + '\'' +
                '}';
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Flag 0 lists notices for group_id and page, and flag 1 deletes using moments_id and
        // group_id. Flags 2 and 3 both call the same stick endpoint, so only to_set tells them
        // apart. Any other flag returns null.
        return mFlag == 0 ? methods.getNoticeList(group_id, "" + page) :
                1 == mFlag ? methods.deleteBusinessGroup(moments_id, group_id) :
                (2 == mFlag || 3 == mFlag) ? methods.stickBusinessFriend(moments_id, to_set) :
                null;
    }

}
