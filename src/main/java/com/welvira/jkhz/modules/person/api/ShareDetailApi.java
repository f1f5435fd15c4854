/*
 * Flag 0 fetches one page of claim details for moments_id; flag 1 sends total, num and type for
 * that same moment; any other flag returns null.
 */
package com.welvira.jkhz.modules.person.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

/**
 * 分享红包的领取详情,红包塞钱
 */
public class ShareDetailApi extends BaseApi {
    /**
     * Read only by the flag 0 request; the flag 1 request ignores it.
     */
    private int page = 1;
    private String moments_id;
    private String total;
    private String num;
    private String type;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setMoments_id(String moments_id) {
        this.moments_id = moments_id;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Fields keep their values between calls, so a moments_id set for one branch is reused by
        // the other unless it is set again.
        return mFlag == 0 ? methods.geShareDetail(moments_id, page + "") //分享得红包
                : 1 == mFlag ? methods.chargeInMoment(moments_id, total, num, type) //充值
                : null;
    }
}
