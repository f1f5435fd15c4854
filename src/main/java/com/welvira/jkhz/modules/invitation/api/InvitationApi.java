/*
 * Loads invitation lists and headers, switching on the inherited mFlag. Filter fields start as
 * empty strings, so any filter the caller leaves unset is sent as "". The page number is converted
 * to text for the request.
 */
package com.welvira.jkhz.modules.invitation.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class InvitationApi extends BaseApi {
    public String city_Id = "";
    public String tag_identity_id = "";
    public String reward_as = "";
    public String reward_item = "";
    public String keyword = "";
    /**
     * Starts at 0 until setPage is called; it is sent as a string, so page 3 goes out as "3".
     */
    public int page;

    public void setReward_as(String reward_as) {
        this.reward_as = reward_as;
    }

    public void setReward_item(String reward_item) {
        this.reward_item = reward_item;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setCity_Id(String city_Id) {
        this.city_Id = city_Id;
    }

    public void setTag_identity_id(String tag_identity_id) {
        this.tag_identity_id = tag_identity_id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Requests made through this object are tagged "invitation", with the progress display
     * switched off.
     */
    public InvitationApi() {
        setMethod("invitation");
        setShowProgress(false);
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Flag 0 sends only city_Id and the page, flag 1 takes no arguments, and any other flag
        // sends all five filters; both list calls fix the page size at "10".
        return mFlag == 0 ? methods.getInvitationRecommend(city_Id, page + "", "10")
                : 1 == mFlag ? methods.getInvitationHeader(): methods.getInvitationRecommendBySelf(city_Id, tag_identity_id, reward_as, reward_item, keyword, page + "", "10");
    }
}
