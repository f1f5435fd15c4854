/*
 * Picks one of five calls by the inherited mFlag: 1 calls focus and 2 cancelFocus with fid, 3
 * fetches and 4 adds a manage group by name, and any other value requests a focus list page.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class FocusMeApi extends BaseApi {

    private int page = 1;
    private String fid;
    private String name;

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // page, starting at 1, is read only by the last branch.
        return 1 == mFlag ? methods.focus(fid)
                : 2 == mFlag ? methods.cancelFocus(fid)
                : 3 == mFlag ? methods.getManageGroupList()
                : 4 == mFlag ? methods.addManageGroupList(name)
                : methods.getFocusList("" + page);
    }
}
