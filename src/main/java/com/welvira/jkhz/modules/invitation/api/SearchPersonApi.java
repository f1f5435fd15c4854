/*
 * Person recommendation, following, friend-group management and person search, chosen by the
 * inherited mFlag. Flags 0 to 5 map to specific calls, and every other value falls through to the
 * search request. position and isFocusRecommend are only stored and returned for the caller;
 * getObservable does not read them.
 */
package com.welvira.jkhz.modules.invitation.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class SearchPersonApi extends BaseApi {
    private String search;
    private String fid;
    private int page;
    private String name;
    /**
     * Defaults to "0", so a flag 5 call made without setGroup_id sends group "0".
     */
    private String group_id = "0";
    private int position;
    private boolean isFocusRecommend;

    public boolean isFocusRecommend() {
        return isFocusRecommend;
    }

    public void setFocusRecommend(boolean focusRecommend) {
        isFocusRecommend = focusRecommend;
    }

    public int getPosition()
    {
        return position;
    }
    public void setPosition(int position){
        this.position = position;
    }
    public void setGroup_id(String group_id)
    {
        this.group_id = group_id;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getSearch() {
        return search;
    }

    public String getFid() {
        return fid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // With flag 7 or -1, say, the chain reaches the last branch and searches with search, the
        // page as text, and a fixed "0"; flags 3 and 4 use neither fid nor page.
        return mFlag == 0 ? methods.recommendPerson(page + "")
                : 1 == mFlag ? methods.focus(fid)
                : 2 == mFlag ? methods.cancelFocus(fid)
                : 3 == mFlag ? methods.getManageGroupList()
                : 4 == mFlag ? methods.addManageGroupList(name)
                : 5 == mFlag ? methods.uploadFriendSetGroupId(group_id, fid)
                : methods.searchPerson(search, page + "", "0");
    }
}
