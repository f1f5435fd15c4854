/*
 * Sets a pay password in three steps, each a separate request picked by mFlag. Flag 1 asks for a
 * verification code for username, flag 2 checks code for username, and flag 3 sets password using
 * username and code. Every call logs the request through toString before returning the Observable.
 */
package com.welvira.jkhz.modules.person.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.utils.LogUtils;

import rx.Observable;

public class SettingPasswordPayApi extends BaseApi {
    private String username;
    private String code;
    private String password;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // the password is masked because this string is logged
        return "SettingPasswordPayApi{" +
                "username='" + username + '\'' +
                ", code='" + code + '\'' +
                ", password='" + (password == null ? null : "***") + '\'' +
                '}';
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Logs the request on each call; toString shows "***" for a non-null password and null
        // when none is set.
        LogUtils.i(toString());
        // Flags other than 1 to 3 return null. Step 3 needs the username and code from the earlier
        // steps, either kept on this object or set again.
        return 1 == mFlag? methods.getVeriCode(username,"5") :
                2 == mFlag? methods.checkCode(username,code) :
                        3 == mFlag?  methods.setPayPassword(password,username,code): null;
    }
}
