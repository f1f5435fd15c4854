/*
 * Presenter for the system info activity: onStart passes the api object to a SystemInfoModel
 * created with this presenter. Results reach the activity unchanged, as raw response text on
 * success or as the error object's string form on failure, whatever the api's flag.
 */
package com.welvira.jkhz.modules.person.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.person.api.SystemInfoApi;
import com.welvira.jkhz.modules.person.model.SystemInfoModel;
import com.welvira.jkhz.modules.person.other.SystemInfoActivity;

public class SystemInfoPresenter extends BasePresenter<SystemInfoModel, SystemInfoActivity, SystemInfoApi> {
    public SystemInfoPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public SystemInfoModel createMode(@NonNull Context context) {
        return new SystemInfoModel(context, this);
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
