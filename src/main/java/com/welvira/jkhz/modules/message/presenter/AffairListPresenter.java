/*
 * Loads the affair list. onStart starts a model request with mApi; the model, holding this
 * presenter, returns the raw JSON to onSuccess, which passes it to the activity, or the failure to
 * onError, which passes its text.
 */
package com.welvira.jkhz.modules.message.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.message.api.AffairListApi;
import com.welvira.jkhz.modules.message.model.AffairListModel;
import com.welvira.jkhz.modules.message.other.AffairListActivity;

public class AffairListPresenter extends BasePresenter<AffairListModel, AffairListActivity, AffairListApi> {

    public AffairListPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public AffairListModel createMode(@NonNull Context context) {
        // The model keeps this presenter as its callback target for onSuccess and onError.
        return new AffairListModel(context, this);
    }

    @Override
    public void onStart() {
        // mApi carries the request settings the model sends.
        getModel().loadData(mApi);
    }

    @Override
    public void initialized(String data) {

    }

    @Override
    public void onSuccess(String json) {
        getView().showMessage(json);
    }

    @Override
    public void onError(Object e) {
        getView().showErrorMessage(e.toString());
    }
}
