/*
 * Switches on the inherited mFlag among group calls: 1 adds by name, 2 deletes by id, 3 calls
 * swipeManageGroupList with ids, 4 edits id with name, and any other value lists the groups.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class ManageApi extends BaseApi {

    private String id;
    private String name;
    private String ids;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Each setter feeds only some branches, so the caller must set the matching fields for the
        // flag it chooses.
        return 1 == mFlag ? methods.addManageGroupList(name)
                : 2 == mFlag ? methods.deleteManageGroupList(id)
                : 3 == mFlag ? methods.swipeManageGroupList(ids)
                : 4 == mFlag ? methods.editManageGroupList(id, name)
                : methods.getManageGroupList();
    }
}
