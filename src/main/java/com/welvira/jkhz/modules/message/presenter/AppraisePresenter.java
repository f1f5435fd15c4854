/*
 * Sends appraisal requests through the model and turns replies into screen updates. onStart passes
 * mApi to the model, which calls back onSuccess or onError on this presenter. The reply is routed
 * by the api's flag, which is read when the reply arrives rather than when the request was sent.
 */
package com.welvira.jkhz.modules.message.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.message.api.AppraiseApi;
import com.welvira.jkhz.modules.message.model.AppraiseModel;
import com.welvira.jkhz.modules.message.other.AppraiseActivity;

public class AppraisePresenter extends BasePresenter<AppraiseModel, AppraiseActivity, AppraiseApi> {
    public AppraisePresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public AppraiseModel createMode(@NonNull Context context) {
        return new AppraiseModel(context, this);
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
        // With flag 1 the JSON is dropped and only the success view is shown; any other flag, such
        // as 0, hands the raw JSON to showMessage.
        switch (mApi.getFlag()) {
            case 1:    //评价成功
                getView().showAppraiseSuccess();
                break;
            default:
                getView().showMessage(json);
                break;
        }
    }

    @Override
    public void onError(Object e) {
        getView().showErrorMessage(e.toString());
    }
}
