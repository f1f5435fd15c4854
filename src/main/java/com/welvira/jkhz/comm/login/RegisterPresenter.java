/*
 * Connects RegisterActivity to RegisterModel: onStart and getVeriCode pass the shared mApi to the
 * model, which reports back through onSuccess and onError here. Success handling branches on the
 * api's flag. Flag 1 shows the DefaultBean message as a snackbar. Any other flag calls the view's
 * showMessage with an empty string.
 */
package com.welvira.jkhz.comm.login;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.person.bean.DefaultBean;
import com.welvira.jkhz.utils.LogUtils;
import com.google.gson.Gson;

public class RegisterPresenter extends BasePresenter<RegisterModel,RegisterActivity,
        RegisterApi> {
    public RegisterPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public RegisterModel createMode(@NonNull Context context) {
        // The presenter passes itself as the model's callback listener, so the model's replies
        // arrive in onSuccess and onError below.
        return new RegisterModel(context, this);
    }

    @Override
    public void initialized(String json) {

    }

    @Override
    public void onStart() {
        getModel().loadData(mApi);
    }
    public void getVeriCode() {
        getModel().getVeriCode(mApi);
    }
    @Override
    public void onSuccess(String json) {
        // the response body carries the access token and IM password, so it is not logged
        LogUtils.i("RegisterPresenter","===onSuccess===");

        // Reads the flag after the reply arrives, so the flag must not change while a request is
        // in flight.
        switch (mApi.getFlag()){
            case 1:
                DefaultBean bean = new Gson().fromJson(json, DefaultBean.class);
                getView().showSnackbarUtil(bean.getMessage());
                break;
            default:
                getView().showMessage("");
                break;
        }
    }

    @Override
    public void onError(Object e) {
        getView().showErrorMessage(e.toString());
    }

}
