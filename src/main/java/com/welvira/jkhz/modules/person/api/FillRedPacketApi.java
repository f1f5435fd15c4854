/*
 * Picks a wallet query by mFlag: 1 asks for the balance, 2 asks whether a pay password exists, and
 * any other flag returns null.
 */
package com.welvira.jkhz.modules.person.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class FillRedPacketApi extends BaseApi {
    private String number;
    private String remark;
    private String total_fee;
    private String type;

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Neither call takes arguments, and a null result gives the caller nothing to subscribe
        // to.
        return 1 == mFlag? methods.getBalance():
                2 == mFlag? methods.havePayPassword() :null;
    }
}
