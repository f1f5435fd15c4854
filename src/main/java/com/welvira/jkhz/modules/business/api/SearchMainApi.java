/*
 * Runs a keyword search whose scope mFlag selects. Flag 0 sends "7" with empty third and fourth
 * arguments and ignores page. Flags 1 and 2 send "6" with "1" or "2" and the page, and flag 3
 * calls searchPerson. Any other flag returns null.
 */
package com.welvira.jkhz.modules.business.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class SearchMainApi extends BaseApi {
    private String keyword;
    private int page;

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public Observable getObservable(HttpService methods) {

        if (mFlag == 0) {
            // Both trailing arguments are empty here, so the page field is not sent for flag 0.
            return methods.momentsSearch(keyword, "7", "", "");
        } else if (mFlag == 1) {
            //只搜索个人
            return methods.momentsSearch(keyword, "6", "1", page + "");
        } else if (mFlag == 2) {
            //只搜索群
            return methods.momentsSearch(keyword, "6", "2", page + "");
        } else if (mFlag == 3) {
            //只搜索人脉
            return methods.searchPerson(keyword, page + "", "0");
        }

        // Flags outside 0–3 give null to the caller, and the caller must handle it.
        return null;
    }
}
