/*
 * Builds the business group list request, filtered by privilege type and users and paged by page.
 * getObservable ignores the BaseApi flag and always makes this same call.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class GroupFriendCircleApi extends BaseApi {
    private String privilege_type;
    private String privilege_users;
    private int page;
    private String per_page;

    public GroupFriendCircleApi setPrivilege_type(String privilege_type) {
        this.privilege_type = privilege_type;
        return this;
    }

    public GroupFriendCircleApi setPrivilege_users(String privilege_users) {
        this.privilege_users = privilege_users;
        return this;
    }

    public GroupFriendCircleApi setPage(int page) {
        this.page = page;
        return this;
    }

    /**
     * Stores the count as a decimal string, so 20 becomes "20".
     */
    public GroupFriendCircleApi setPer_page(int per_page) {
        this.per_page = "" + per_page;
        return this;
    }

    public int getPage() {
        return page;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // The page is sent as a string, "0" if setPage was never called, and the page size is
        // fixed at "10".
        return methods.getGroupListInBusiness(privilege_type, privilege_users, "" + page, "10");
    }
}
