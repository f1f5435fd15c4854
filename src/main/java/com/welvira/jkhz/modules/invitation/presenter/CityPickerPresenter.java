/*
 * Presenter for the city picker activity. createMode supplies a CityPickerModel, onStart has that
 * model load through the inherited mApi, and onSuccess sends the resulting string straight to the
 * activity's showMessage.
 */
package com.welvira.jkhz.modules.invitation.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.invitation.api.CityPickerApi;
import com.welvira.jkhz.modules.invitation.model.CityPickerModel;
import com.welvira.jkhz.modules.invitation.other.CityPickerActivity;

/**
 * @Description 城市列表 Presenter
 */

public class CityPickerPresenter extends
        BasePresenter<CityPickerModel, CityPickerActivity, CityPickerApi> {

    public CityPickerPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public CityPickerModel createMode(@NonNull Context context) {
        // Passes the context and this presenter into the model.
        return new CityPickerModel(context, this);
    }

    @Override
    public void onStart() {
        // Whatever request settings mApi holds when this runs decide what gets loaded, so set them
        // before starting.
        getModel().loadData(mApi);
    }

    @Override
    public void initialized(String s) {

    }

    @Override
    public void onSuccess(String o) {
        // The raw response string is forwarded with no parsing or flag check.
        getView().showMessage(o);
    }

    @Override
    public void onError(Object o) {

    }
}
