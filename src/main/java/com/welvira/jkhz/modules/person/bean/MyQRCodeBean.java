/*
 * Holds a single url String, which is null until set.
 */
package com.welvira.jkhz.modules.person.bean;

public class MyQRCodeBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
