/*
 * Presenter for the wallet share list activity: onStart hands the api object to a
 * WalletShareListModel built around this presenter. The activity gets the raw response text on
 * success and the error's string form on failure, with no branching on the api's flag.
 */
package com.welvira.jkhz.modules.person.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.person.api.WalletShareListApi;
import com.welvira.jkhz.modules.person.model.WalletShareListModel;
import com.welvira.jkhz.modules.person.other.WalletShareListActivity;

public class WalletShareListPresenter extends BasePresenter<WalletShareListModel, WalletShareListActivity, WalletShareListApi> {
    public WalletShareListPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public WalletShareListModel createMode(@NonNull Context context) {
        return new WalletShareListModel(context, this);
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
        getView().showMessage(data);
    }

    @Override
    public void onError(Object o) {
        getView().showErrorMessage(o.toString());
    }
}
