/*
 * Drives the ILookFragment list: onStart has the model load with mApi, every success hands the
 * response text to the view unchanged whatever mApi's flag is, and errors are shown as their
 * toString text.
 */
package com.welvira.jkhz.modules.person.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.person.api.ILookApi;
import com.welvira.jkhz.modules.person.model.ILookModel;
import com.welvira.jkhz.modules.person.other.ILookFragment;

public class ILookPresenter extends BasePresenter<ILookModel, ILookFragment, ILookApi> {

    public ILookPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ILookModel createMode(@NonNull Context context) {
        // The model gets this presenter along with the context.
        return new ILookModel(context,this);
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
        getView().showErrorMessage(error.toString());
    }
}
