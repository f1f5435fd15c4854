/*
 * Pairs a name with a mobile number string; both are null until set, and neither setter checks its
 * input.
 */
package com.welvira.jkhz.modules.message.bean;

public class LocalHostPhoneBean {

    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
