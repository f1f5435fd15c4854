/*
 * Holds only a mobile string, which is null until setMobile is called.
 */
package com.welvira.jkhz.modules.message.bean;

public class QrcodeBean {

    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
