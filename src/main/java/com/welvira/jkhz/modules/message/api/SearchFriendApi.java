/*
 * Runs a person search for the search text, always passing the fixed strings "1" and "1" as the
 * other two arguments.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class SearchFriendApi extends BaseApi {

    private String search;

    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return methods.searchPerson(search, "1", "1");
    }
}
