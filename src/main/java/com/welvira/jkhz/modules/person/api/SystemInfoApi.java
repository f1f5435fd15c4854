/*
 * Fetches either system messages (flag 0) or industry news (flag 1) for the same page value; any
 * other flag gives null.
 */
package com.welvira.jkhz.modules.person.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class SystemInfoApi extends BaseApi {
    /**
     * Kept as text and sent unchanged, with no page size argument.
     */
    private String page = "1";

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return mFlag == 0 ? methods.getSystemInfo(page) //系统消息
                : 1 == mFlag ? methods.getIndustryInfo(page) //行业资讯
                : null;
    }
}
