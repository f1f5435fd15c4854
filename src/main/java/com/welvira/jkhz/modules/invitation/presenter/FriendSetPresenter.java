/*
 * Presenter for the friend-circle view settings screen. onStart loads through the model with the
 * shared mApi. onSuccess reads mApi's flag to choose the activity callback, and onError shows the
 * error object's text.
 */
package com.welvira.jkhz.modules.invitation.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.invitation.api.FriendSetApi;
import com.welvira.jkhz.modules.invitation.model.FriendSetModel;
import com.welvira.jkhz.modules.invitation.other.FriendSetActivity;

/**
 * @Description 朋友圈-视角设置
 */

public class FriendSetPresenter extends
        BasePresenter<FriendSetModel, FriendSetActivity, FriendSetApi> {

    public FriendSetPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public FriendSetModel createMode(@NonNull Context context) {
        return new FriendSetModel(context, this);
    }

    @Override
    public void onStart() {
        getModel().loadData(mApi);
    }

    @Override
    public void initialized(String s) {

    }

    @Override
    public void onSuccess(String o) {
        // The flag is read when the response arrives, not when the request was made. Flags 0, 1, 9
        // and 10 show the raw string, flag 2 calls uploadSuccess, and any other value, e.g. 5,
        // calls showSuccess and drops o.
        if (mApi.getFlag() == 0) {
            getView().showMessage(o);
        } else if (1 == mApi.getFlag()) {
            getView().showMessage(o);
        } else if (2 == mApi.getFlag()) {
            getView().uploadSuccess();
        } else if (9 == mApi.getFlag() || 10 == mApi.getFlag()) {
            getView().showMessage(o);
        } else {
            getView().showSuccess();
        }
    }

    @Override
    public void onError(Object o) {
        // toString is called on o, so o must be non-null.
        getView().showErrorMessage(o.toString());
    }
}
