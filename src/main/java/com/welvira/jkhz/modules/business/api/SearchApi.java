/*
 * Sends a single keyword search, and mFlag is never consulted. getObservable logs the parameters
 * and then calls getBFSearch with keyword, panel, the page as a string and a fixed page size of
 * "10".
 */
package com.welvira.jkhz.modules.business.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.utils.LogUtils;

import rx.Observable;

public class SearchApi extends BaseApi {
    private String keyword;
    private String panel = "1";
    private int page;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The panel is stored as text, so setPanel(2) stores "2". Until it is called, the panel is
     * "1".
     */
    public void setPanel(int panel) {
        this.panel = panel + "";
    }

    public String getKeyword() {
        return keyword;
    }

    public String getPanel() {
        return panel;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String toString() {
        return "SearchApi{" +
                "keyword='" + keyword + '\'' +
                ", panel='" + panel + '\'' +
                ", page='" + page + '\'' +
                '}';
    }

    @Override
    public Observable getObservable(HttpService methods) {
        LogUtils.i("参数：" + toString());
        String per_page = "10";

        // An untouched page is sent as "0", because an int field defaults to 0. A keyword that was
        // never set is passed as null.
        return methods.getBFSearch(keyword, panel, page + "", per_page);
    }
}
