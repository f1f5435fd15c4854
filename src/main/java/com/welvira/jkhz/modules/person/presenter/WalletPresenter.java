/*
 * Presenter for the wallet activity that loads through its model in onStart and routes each
 * successful response by the api's flag.
 */
package com.welvira.jkhz.modules.person.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.person.api.WalletApi;
import com.welvira.jkhz.modules.person.model.WalletModel;
import com.welvira.jkhz.modules.person.other.WalletActivity;

public class WalletPresenter extends BasePresenter<WalletModel, WalletActivity, WalletApi> {
    public WalletPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public WalletModel createMode(@NonNull Context context) {
        return new WalletModel(context, this);
    }

    @Override
    public void onStart() {
        getModel().loadData(mApi);
    }

    @Override
    public void initialized(String data) {

    }

    @Override
    public void onSuccess(String data) {
        // Flag 1 passes the response to setPaywordInf; every other flag shows it through
        // showMessage.
        if (1 == mApi.getFlag()) {
            getView().setPaywordInf(data);
        } else {
            getView().showMessage(data);
        }
    }

    @Override
    public void onError(Object o) {
        // Errors are shown the same way whatever the flag.
        getView().showErrorMessage(o.toString());
    }
}
