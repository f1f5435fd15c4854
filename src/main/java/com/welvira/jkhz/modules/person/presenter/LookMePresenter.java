/*
 * Drives the LookMeFragment list: onStart has the model load with mApi, every success hands the
 * response text to the view unchanged whatever mApi's flag is, and errors are shown as their
 * toString text.
 */
package com.welvira.jkhz.modules.person.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.person.api.LookMeApi;
import com.welvira.jkhz.modules.person.model.LookMeModel;
import com.welvira.jkhz.modules.person.other.LookMeFragment;

public class LookMePresenter extends BasePresenter<LookMeModel, LookMeFragment, LookMeApi> {

    public LookMePresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public LookMeModel createMode(@NonNull Context context) {
        return new LookMeModel(context,this);
    }

    @Override
    public void onStart() {
        getModel().loadData(mApi);
    }

    @Override
    public void initialized(String msg){

    }

    @Override
    public void onSuccess(String msg) {
        getView().showMessage(msg);
    }

    @Override
    public void onError(Object error) {
        // error must be non-null, since toString is called on it directly.
        getView().showErrorMessage(error.toString());
    }
}
