/*
 * Routes the results of IndustryModel requests to IndustryActivity. onStart passes mApi to the
 * model, and the flag mApi holds when a response arrives selects the view callback. Failures are
 * also split by flag: flag 14 and flags 8 and 10 get their own failure handlers, and everything
 * else shares one error display. The flag therefore has to stay unchanged until the current
 * request's reply has been handled.
 */
package com.welvira.jkhz.modules.communication.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.communication.api.CommunicateApi;
import com.welvira.jkhz.modules.communication.model.IndustryModel;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class IndustryPresenter extends BasePresenter<IndustryModel, IndustryActivity, CommunicateApi> {

    public IndustryPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initialized(String s) {

    }

    @Override
    public void onSuccess(String data) {
        // Falls back to an empty string when the body isn't JSON or lacks a message field, because
        // the exception is only printed.
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            message = jsonObject.optString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Flags 1, 5 and 9 hand the raw body to showMessage. Flags 3 and 4 ignore the server
        // message and show fixed texts, and 14 ignores the body entirely. The other mapped flags
        // pass the extracted message. Flag 13 and any value above 15 fall through with no view
        // call.
        if (1 == mApi.getFlag()) {
            getView().showMessage(data);
        } else if (2 == mApi.getFlag()) {
            getView().showSuccess(message);
        } else if (3 == mApi.getFlag()) {
            getView().deleteSuccess("删除成功!");
        } else if (4 == mApi.getFlag()) {
            getView().deleteSuccess("屏蔽成功!");
        } else if (5 == mApi.getFlag()) {
            getView().showMessage(data);
        } else if (6 == mApi.getFlag()) {
            getView().showAndPost(message);
        } else if (7 == mApi.getFlag()) {
            getView().showAndPost(message);
        } else if (8 == mApi.getFlag()) {
            getView().showAndPost(message);
        } else if (9 == mApi.getFlag()) {
            getView().showMessage(data);
        } else if (10 == mApi.getFlag()) {
            getView().showSomeSuccess(message);
        } else if (11 == mApi.getFlag()) {
            getView().showSomeSuccess(message);
        } else if (12 == mApi.getFlag()) {
            getView().showAndPost(message);
        } else if (14 == mApi.getFlag()) {//置顶、取消置顶
            getView().showStickSuccess();
        } else if (15 == mApi.getFlag()) {
            getView().changeStatusSuccess(message);
        }
    }

    @Override
    public void onError(Object error) {
        // This branch is tested before the generic one, so a failed flag-14 request reports
        // through showStickFailed and not the shared error display. Flags 8 and 10 likewise go to
        // discussFail, while their successes go to showAndPost and showSomeSuccess respectively.
        if (14 == mApi.getFlag()) {//置顶、取消置顶
            getView().showStickFailed(error.toString());
        } else if (8 == mApi.getFlag() || 10 == mApi.getFlag()) {
            getView().discussFail(error.toString());
        } else {
            getView().showErrorMessage(error.toString());
        }
    }

    @Override
    public IndustryModel createMode(@NonNull Context context) {
        return new IndustryModel(context, this);
    }

    @Override
    public void onStart() {
        // The request sent depends on mApi's current state, which onSuccess and onError read again
        // to route the reply.
        getModel().loadData(mApi);
    }
}
