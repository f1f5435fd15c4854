/*
 * Loads refund data: onStart gives mApi to the model, and the model's reply goes to the activity
 * through showMessage, or through showErrorMessage as text when the request fails.
 */
package com.welvira.jkhz.modules.message.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.message.api.RefundApi;
import com.welvira.jkhz.modules.message.model.RefundModel;
import com.welvira.jkhz.modules.message.other.RefundActivity;

public class RefundPresenter extends BasePresenter<RefundModel, RefundActivity, RefundApi> {

    public RefundPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public RefundModel createMode(@NonNull Context context) {
        // The model holds this presenter to report results back.
        return new RefundModel(context, this);
    }

    @Override
    public void onStart() {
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
