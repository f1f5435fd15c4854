/*
 * Requests the alliance post list and acts on single posts, chosen by the inherited mFlag. Flag 0
 * always asks for page "1", flag 1 asks for the stored page, flag 2 likes a post and flag 3
 * deletes one. Any other flag returns null. The limit fields default to "1000" and are sent as
 * strings.
 */
package com.welvira.jkhz.modules.business.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.utils.LogUtils;

import rx.Observable;

public class DynamicAllianceApi extends BaseApi {
    /**
     * The string fields start as "" so that unset values go out as empty strings rather than null.
     */
    private String parent_id = "";
    private String comment_limit = "1000";
    private String like_limit = "1000";
    private String share_limit = "1000";
    private int page;
    private String moment_id = "";
    private String to_uid = "";
    private String type = "1";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getComment_limit() {
        return comment_limit;
    }

    public void setComment_limit(String comment_limit) {
        this.comment_limit = comment_limit;
    }

    public String getLike_limit() {
        return like_limit;
    }

    public void setLike_limit(String like_limit) {
        this.like_limit = like_limit;
    }

    public String getShare_limit() {
        return share_limit;
    }

    public void setShare_limit(String share_limit) {
        this.share_limit = share_limit;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        Observable observable = null;
        if (mFlag == 0) {
            // Flag 0 ignores the page field and sends "1". Flag 1 sends the field instead, so page
            // 2 becomes "2".
            observable = methods.getFriendAllianceListInBusiness(parent_id, comment_limit, like_limit, share_limit, "1");
        } else if (1 == mFlag) {
            observable = methods.getFriendAllianceListInBusiness(parent_id, comment_limit, like_limit, share_limit, page + "");
        } else if (2 == mFlag) {
            //点赞
            observable = methods.likeBusinessFriend(moment_id, to_uid);
        } else if (3 == mFlag) {
            // Logs the id under the inherited TAG before the delete request is built.
            LogUtils.i(TAG,"============" +moment_id);
            //删除
            observable = methods.deleteBusinessFriend(moment_id);
        }
        return observable;
    }
}
