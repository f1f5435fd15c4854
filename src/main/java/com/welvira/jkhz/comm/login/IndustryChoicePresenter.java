/*
 * Connects the industry-choice model and activity: createMode builds the model with this presenter
 * passed in, onStart asks it to load data through mApi, and results reach the view as plain or
 * error messages.
 */
package com.welvira.jkhz.comm.login;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;

public class IndustryChoicePresenter extends BasePresenter<IndustryChoiceModel, IndustryChoiceActivity, IndustryChoiceApi> {

    public IndustryChoicePresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public IndustryChoiceModel createMode(@NonNull Context context) {
        return new IndustryChoiceModel(context, this);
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
    public void onError(Object data) {
        // data must be non-null, since its toString text is what the view shows.
        getView().showErrorMessage(data.toString());
    }
}
