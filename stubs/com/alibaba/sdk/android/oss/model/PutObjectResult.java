// Stand-in for OSS's PutObjectResult: the ETag (MD5 of the stored bytes) of an uploaded object.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult extends OSSResult {
    private String eTag;

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }
}
