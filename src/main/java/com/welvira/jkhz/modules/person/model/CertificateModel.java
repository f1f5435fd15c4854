/*
 * Sends a CertificateApi request through mHttpManager.doHttpActivityDeal and hands the response
 * text to the callback listener, first saving it with YaoyueManager for some flags. loadData must
 * run before onNext, since onNext reads the flag from the api kept in mApi.
 */
package com.welvira.jkhz.modules.person.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.person.api.CertificateApi;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;

public class CertificateModel extends BaseModel<CertificateApi> {

    public CertificateModel(@NonNull Context context, @NonNull OnDataCallbackListener callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadData(CertificateApi certificateApi) {
        // Kept so onNext can branch on its flag; a later loadData replaces it, so the flag read at
        // response time is the newest one.
        mApi = certificateApi;
        mHttpManager.doHttpActivityDeal(certificateApi);
    }

    @Override
    public void onNext(String result, String method) {
        if (1 == mApi.getFlag()) {
            LogUtils.i(TAG, "=====CertificateModel====" + result);
            YaoyueManager.getInstance().saveEntry(new Entry(result, Constant.URL_FIXTURE + "point-system"));
            mCallbackListener.onSuccess(result);
        } else if (2 == mApi.getFlag()) {
            mCallbackListener.onSuccess(result);
        } else {
            YaoyueManager.getInstance().saveEntry(new Entry(result, Constant.URL_FIXTURE + "auth-info"));
            mCallbackListener.onSuccess(result);
        }

    }

    @Override
    public void onError(Object e) {
        mCallbackListener.onError(e.toString());
    }
}
