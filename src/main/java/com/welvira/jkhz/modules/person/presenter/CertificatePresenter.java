/*
 * Drives the certificate screen: onStart passes mApi to the model, and each result goes to the
 * view according to mApi's flag, read at the moment the result arrives.
 */
package com.welvira.jkhz.modules.person.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.person.api.CertificateApi;
import com.welvira.jkhz.modules.person.model.CertificateModel;
import com.welvira.jkhz.modules.person.other.MyCertificateActivity;

public class CertificatePresenter extends BasePresenter<CertificateModel, MyCertificateActivity, CertificateApi> {

    public CertificatePresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public CertificateModel createMode(@NonNull Context context) {
        return new CertificateModel(context, this);
    }

    @Override
    public void onStart() {
        getModel().loadData(mApi);
    }

    @Override
    public void initialized(String msg) {

    }

    @Override
    public void onSuccess(String msg) {
        // Flag 0 shows the response text, 2 reports a completed post, and 1 re-enables clicking;
        // other flags are ignored, and only flag 0 uses msg.
        if (mApi.getFlag() == 0) {
            getView().showMessage(msg);
        } else if (2 == mApi.getFlag()) {
            getView().showPostSuccess();
        }else if(1==mApi.getFlag()){
            getView().canOnClick();
        }
    }

    @Override
    public void onError(Object error) {
        // error must be non-null, since toString is called on it directly.
        getView().showErrorMessage(error.toString());
    }
}
