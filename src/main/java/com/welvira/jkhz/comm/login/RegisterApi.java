/*
 * Describes one account request. When its observable is requested, it picks which HttpService call
 * to make from mFlag, which it inherits from BaseApi. The caller sets the fields that flag uses
 * before the request runs, and fields used by other flags are ignored.
 */
package com.welvira.jkhz.comm.login;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.utils.LogUtils;

import rx.Observable;

/**
 * 注册、验证码等账号相关请求
 */

public class RegisterApi extends BaseApi {
    /**
     * 用户名 手机号码
     */
    public String username;
    /**
     * 密码
     */
    public String password;
    /**
     * 验证码
     */
    public String verifyCode;
    /**
     * Sent only with the verification-code request (flag 1). It defaults to "0".
     */
    private String type = "0";
    /**
     * 手机号码+验证
     */
    private String mobile;


    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    @Override
    public String toString() {
        // The password is masked so that logging this string does not expose it. The other fields,
        // including the verification code, are printed as they are.
        return "RegisterApi{" +
                "flag = " + mFlag +
                "username='" + username + '\'' +
                ", password='***'" +
                ", verifyCode='" + verifyCode + '\'' +
                ", type='" + type + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // The masked description is logged for every request before the call is built.
        LogUtils.i(toString());
        // Flags map as follows: 0 registers, 1 fetches a verification code, 2 binds a mobile with
        // "0", 3 resets the password, 4 binds with "1" plus the password (using username as the
        // number), and 5 contacts customer service. Any other flag yields null. For example, mFlag
        // 3 calls resetPwd(username, password, verifyCode).
        return 1 == mFlag ? methods.getVeriCode(username, type) :
                2 == mFlag ? methods.bindMobile(mobile, verifyCode, "0") :
                        3 == mFlag ? methods.resetPwd(username, password, verifyCode) :
                                mFlag == 0 ? methods.register(username, password, verifyCode) :
                                        4 == mFlag ? methods.bindMobile(username, verifyCode, "1", password) :
                                        5 == mFlag ? methods.contactCustomerService(username, verifyCode) :
                                                null;
    }
}
