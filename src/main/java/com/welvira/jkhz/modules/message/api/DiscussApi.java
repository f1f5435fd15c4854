/*
 * Builds discussion requests from the BaseApi flag. Flag 1 calls deleteRemind; any other flag
 * fetches the discussion list for the stored page as a string, so page 2 becomes "2" and a page
 * never set becomes "0".
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class DiscussApi extends BaseApi {


    private int page;

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return 1 == mFlag ?methods.deleteRemind(): methods.getDiscussList("" + page);
    }
}
