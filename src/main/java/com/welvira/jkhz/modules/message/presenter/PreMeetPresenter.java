/*
 * Runs the pre-meeting requests for PreMeetActivity through the model, which calls onSuccess or
 * onError on this presenter. onSuccess checks the api's mFlag field: flag 1 fills a list, flags 2
 * to 4 report success, and all others fall through to showMessage.
 */
package com.welvira.jkhz.modules.message.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.message.api.PreMeetApi;
import com.welvira.jkhz.modules.message.chat.PreMeetActivity;
import com.welvira.jkhz.modules.message.model.PreMeetModel;

public class PreMeetPresenter extends BasePresenter<PreMeetModel, PreMeetActivity, PreMeetApi> {
    public PreMeetPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public PreMeetModel createMode(@NonNull Context context) {
        return new PreMeetModel(context, this);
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
        // Flag 1 is the list load; its JSON goes to showList.
        if (1 == mApi.mFlag) {
            getView().showList(json);
        } else if (2 == mApi.mFlag || 3 == mApi.mFlag || 4 == mApi.mFlag) {
            // Unlike in other presenters, showSuccess gets the server's JSON here and not a fixed
            // text.
            getView().showSuccess(json);
        } else {
            getView().showMessage(json);
        }
    }

    @Override
    public void onError(Object e) {
        getView().showErrorMessage(e.toString());
    }
}
