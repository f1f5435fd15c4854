/*
 * Wraps three phone-contact requests selected by mFlag, carrying a mobiles string and a type that
 * defaults to "1" until setType changes it.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.utils.LogUtils;

import rx.Observable;

public class PhoneLinkmanApi extends BaseApi {

    private String mobiles;

    private String type = "1";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMobiles(String mobiles) {
        this.mobiles = mobiles;
    }


    public String getMobiles() {
        return mobiles;
    }

    @Override
    public String toString() {
        return "PhoneLinkmanApi{" +
                "mFlag='" + mFlag + '\'' +
                "mobiles='" + mobiles + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    @Override
    public Observable getObservable(HttpService methods) {
        LogUtils.i(toString());
        // Flag 1 checks contacts with no arguments, 3 sends a group message using mobiles and
        // type, and 2 imports mobiles; any other flag returns null. toString is logged first, so
        // the mobiles value appears in the log.
        return  1 == mFlag ? methods.judgeContractIsExist()  : 3 == mFlag ? methods.sendGroupMsg(mobiles,type) : 2 == mFlag ? methods.importPhoneLinkList(mobiles) : null;
    }
}
