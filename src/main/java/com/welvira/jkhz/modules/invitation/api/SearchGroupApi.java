/*
 * Request builder for group lists: the inherited mFlag selects the call, with flags 0 and 1
 * sending page as text and flag 2 sending group_id.
 */
package com.welvira.jkhz.modules.invitation.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class SearchGroupApi extends BaseApi {
    private int page = 1;
    private String search = "";
    private String group_id;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Only flag 1 reads search and only flag 2 reads group_id, which is null until set; any
        // flag other than 0, 1 or 2 returns null.
        return mFlag == 0 ? methods.recommendGroupList("", page + "") //推荐群组
                : 1 == mFlag ? methods.searchGroup(search, page + "") //搜索群组
                : 2 == mFlag ? methods.addGroupInvite(group_id, "") //分享后加群
                : null;
    }
}
