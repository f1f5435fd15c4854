// Stand-in for Alibaba OpenIM SDK's YWLoginParam: account and password of an IM sign-in.
package com.alibaba.mobileim;

public class YWLoginParam {
    private final String mUserId;
    private final String mPassword;

    private YWLoginParam(String userId, String password) {
        mUserId = userId;
        mPassword = password;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId, password);
    }

    public String getUserId() {
        return mUserId;
    }

    public String getPassword() {
        return mPassword;
    }
}
