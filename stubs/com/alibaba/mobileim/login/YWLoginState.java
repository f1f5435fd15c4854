// Stand-in for Alibaba OpenIM SDK's YWLoginState: sign-in state of an IM account.
package com.alibaba.mobileim.login;

public enum YWLoginState {
    idle, success, fail
}
