/*
 * Presenter linking the notification activity to its model: onStart hands the api object to the
 * model, and the api's flag picks which view method receives a successful response.
 */
package com.welvira.jkhz.modules.person.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.person.api.NotifyApi;
import com.welvira.jkhz.modules.person.model.NotifyModel;
import com.welvira.jkhz.modules.person.other.NotifyActivity;

public class NotifyPresenter extends BasePresenter<NotifyModel, NotifyActivity, NotifyApi> {
    public NotifyPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public NotifyModel createMode(@NonNull Context context) {
        return new NotifyModel(context, this);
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
        switch (mApi.getFlag()) {
            case 1:
                getView().showMessage(data);
                break;
            // Every flag other than 1 is treated as a settings result and receives the raw
            // response text.
            default:
                getView().showSettingSuccess(data);
                break;
        }
    }

    /**
     * Errors produce no view update.
     */
    @Override
    public void onError(Object o) {

    }
}
