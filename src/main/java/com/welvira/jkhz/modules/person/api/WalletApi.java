/*
 * Flag 0 fetches one page of balance and records, ten per page; flag 1 asks whether a pay password
 * exists and ignores page; other flags give null.
 */
package com.welvira.jkhz.modules.person.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class WalletApi extends BaseApi {
    private int page = 1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return mFlag == 0 ? methods.getMyWallet(page + "", "10") //余额及收支记录
                : 1 == mFlag ? methods.havePayPassword() //是否设置了支付密码
                : null;
    }
}
