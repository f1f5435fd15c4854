/*
 * Builds favorites requests: the inherited mFlag chooses between deleting the favorite given to
 * setId and fetching a list page, so set the flag and the matching field before getObservable
 * runs.
 */
package com.welvira.jkhz.modules.person.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class CollectApi extends BaseApi {
    private int page = 1;
    private String id;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // A flag other than 0 or 1 returns null instead of a request.
        return mFlag == 0 ? methods.deleteFavorite(id) //删除收藏
                : 1 == mFlag ? methods.getCollectList(page + "", "10") //收藏列表
                : null;
    }
}
