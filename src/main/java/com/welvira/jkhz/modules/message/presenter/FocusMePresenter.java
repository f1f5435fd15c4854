/*
 * Handles follow, unfollow and add-friend requests for the FocusMe screen. onStart starts the
 * model request with mApi, and the model calls back here. onSuccess uses mApi.mFlag to choose
 * between fixed success texts, a data refresh or addSuccess.
 */
package com.welvira.jkhz.modules.message.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.message.api.FocusMeApi;
import com.welvira.jkhz.modules.message.model.FocusMeModel;
import com.welvira.jkhz.modules.message.other.FocusMeActivity;

public class FocusMePresenter extends BasePresenter<FocusMeModel, FocusMeActivity, FocusMeApi> {


    public FocusMePresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public FocusMeModel createMode(@NonNull Context context) {
        return new FocusMeModel(context, this);
    }

    @Override
    public void onStart() {
        getModel().loadData(mApi);
    }

    @Override
    public void onSuccess(String json) {
        // Flags 1, 2 and 5 discard the reply and show a fixed message; flag 4 calls addSuccess
        // without data.
        switch (mApi.mFlag) {
            case 1:
                getView().showSuccess("关注成功");
                break;
            case 2:
                getView().showSuccess("取消关注成功");
                break;
            // Flag 3 and the default both hand the raw JSON to showMessage, so for example flags 0
            // and 3 give the same result.
            case 3:
                getView().showMessage(json);
                break;
            case 4:
                getView().addSuccess();
                break;
            case 5:
                getView().showSuccess("添加好友成功");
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

    @Override
    public void initialized(String data) {

    }
}
