/*
 * Describes one request to the shared "login" method with caching turned off, and picks the
 * HttpService call from the inherited mFlag when getObservable runs. Callers fill in the public
 * fields or setters and set the flag beforehand. Flag 0 sends username and password, 1 sends code,
 * 2 sends token and openId, 3 sends token and uid, 4 fetches the app version feature, 5 sends
 * username and code, and 6 asks for a verification code for username.
 */
package com.welvira.jkhz.comm.login;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class LoginApi extends BaseApi {
    private String type = "";
    public String openId = "";
    public String token = "";
    /**
     * Read by both flag 1 and flag 5, so it must hold the value for whichever flag is set.
     */
    public String code = "";
    public String uid = "";
    //登录的用户名密码
    public String username = "";
    public String password = "";
    private static final String METHOD_LOGIN = "login";

    public void setUid(String s) {
        this.uid = s;
    }

    public void setCode(String s) {
        this.code = s;
    }

    public void setOpenId(String s) {
        this.openId = s;
    }

    public void setToken(String s) {
        this.token = s;
    }

    public void setUsername(String s) {
        this.username = s;
    }

    public void setPassword(String s) {
        this.password = s;
    }


    /**
     * Every instance starts with the same method name and no cache. Only mFlag and the fields
     * change which request is made.
     */
    public LoginApi() {
        setMethod(METHOD_LOGIN);
        setCache(false);
    }

    @Override
    public Observable getObservable(HttpService methods) {
        Observable observable = null;
        // For example, with mFlag 2, token "t" and openId "o", this returns methods.onQQLogin("2",
        // "t", "o").
        switch (mFlag) {
            case 0:
                observable = methods.login(username, password);
                break;
            case 1:
                observable = methods.onWeiChatLogin("1", code);
                break;
            case 2:
                observable = methods.onQQLogin("2", token, openId);
                break;
            case 3:
                observable = methods.onWeiBoLogin("3", "1", token, uid);
                break;
            case 4:
                observable = methods.getAppVersionFeature();
                break;
            case 5:
                observable = methods.codeLogin(username, code);
                break;
            case 6:
                observable = methods.getVeriCode(username, "6");
                break;
        }
        return observable;
    }
}
