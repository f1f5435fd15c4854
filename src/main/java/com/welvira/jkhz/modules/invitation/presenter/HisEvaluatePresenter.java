/*
 * Presenter for the profile evaluations fragment. onStart loads through HisEvaluateModel with the
 * shared mApi. A success string goes unchanged to showMessage, and a failure goes to
 * showErrorMessage as text.
 */
package com.welvira.jkhz.modules.invitation.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.invitation.api.HisEvaluateApi;
import com.welvira.jkhz.modules.invitation.model.HisEvaluateModel;
import com.welvira.jkhz.modules.invitation.other.HisEvaluateFragment;

public class HisEvaluatePresenter extends
        BasePresenter<HisEvaluateModel, HisEvaluateFragment, HisEvaluateApi> {

    public HisEvaluatePresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public HisEvaluateModel createMode(@NonNull Context context) {
        return new HisEvaluateModel(context,this);
    }

    @Override
    public void onStart() {
        // Request details come from mApi as configured before this call.
        getModel().loadData(mApi);
    }

    @Override
    public void initialized(String s) {

    }

    @Override
    public void onSuccess(String o) {
        getView().showMessage(o);
    }

    @Override
    public void onError(Object o) {
        // The error object is converted with toString, so it must not be null.
        getView().showErrorMessage(o.toString());
    }
}
