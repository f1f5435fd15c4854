/*
 * Maps the inherited mFlag to one of five requests: a group list, recommendations, a like, a
 * single moment or a comment. The fields are read only when getObservable runs, and flags outside
 * 0 to 4 return null.
 */
package com.welvira.jkhz.modules.business.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class BusinessAllianceApi extends BaseApi {

    private String privilege_type;
    private String uid;
    private String privilege_users;
    /**
     * Unlike the other fields this is an int, so it defaults to 0 when never set.
     */
    private int page;
    private String per_page;
    private String content;
    private String moments_id;
    private String to_uid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrivilege_users() {
        return privilege_users;
    }

    public void setPrivilege_users(String privilege_users) {
        this.privilege_users = privilege_users;
    }

    public void setPrivilege_type(String privilege_type) {
        this.privilege_type = privilege_type;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public void setMoments_id(String moments_id) {
        this.moments_id = moments_id;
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

    @Override
    public Observable getObservable(HttpService methods) {
        Observable<String> observable;
        if (mFlag == 0) {
            // Flag 0 fixes the first argument as "5" and the page size as "10"; page is sent as
            // text, so page 2 becomes "2".
            observable = methods.getGroupListInBusiness("5", privilege_users, page + "", "10");
        } else if (1 == mFlag) {
            // Flag 1 reads none of the fields and sends two fixed "1" arguments.
            observable = methods.recommendGroupLists("1", "1");
        } else if (2 == mFlag) {
            // Flag 2 sends to_uid as its second argument, while flag 4 sends uid instead.
            observable = methods.likeBusinessFriend(moments_id, to_uid);
        } else if (3 == mFlag) {
            observable = methods.getFriendSingleInBusiness(moments_id);
        } else if (4 == mFlag) {
            // The last argument is fixed at "1" no matter what the caller set.
            observable = methods.discussFriendDynamicDetail(moments_id, content, uid, "1");
        } else {
            observable = null;
        }

        return observable;
    }
}
