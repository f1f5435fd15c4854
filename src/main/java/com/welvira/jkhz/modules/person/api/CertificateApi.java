/*
 * Builds certification requests. mFlag 1 fetches the certification process, 2 uploads url together
 * with the string flag, and any other value fetches certification info.
 */
package com.welvira.jkhz.modules.person.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class CertificateApi extends BaseApi {
    private String url;
    /**
     * A text value sent with the upload, separate from the inherited int mFlag that picks the
     * call; it is read and written through getCerFlag and setCerFlag.
     */
    private String flag;

    /**
     * Returns the url stored by setUrl, which is also the url sent by the flag 2 upload.
     */
    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCerFlag() {
        return flag;
    }

    public void setCerFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return 1 == mFlag? methods.getCertificationRule() ://获取认证流程
                2 == mFlag? methods.uploadForCertificate(url,flag) :
                        methods.geCertificationInfo();
    }
}
