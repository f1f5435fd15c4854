// Stand-in for OSS's OSSResult: the HTTP status of an answer.
package com.alibaba.sdk.android.oss.model;

public class OSSResult {
    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
