/*
 * Routes the results of CommunicateModel requests to CommunicationFragment. onStart hands the
 * shared mApi object to the model's loadData. When a reply comes back through onSuccess or
 * onError, the flag read from that same mApi at that moment picks the view method. So the flag
 * must still match the request in flight when its reply arrives.
 */
package com.welvira.jkhz.modules.communication.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.communication.CommunicationFragment;
import com.welvira.jkhz.modules.communication.api.CommunicateApi;
import com.welvira.jkhz.modules.communication.model.CommunicateModel;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicatePresenter extends BasePresenter<CommunicateModel, CommunicationFragment, CommunicateApi> {
    public CommunicatePresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initialized(String s) {
    }

    @Override
    public void onSuccess(String data) {
        // Stays empty if the body isn't valid JSON or has no message field; the exception is only
        // printed, so the dispatch below still runs.
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject(data);
            message = jsonObject.optString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Flags 1, 5 and 9 forward the raw body for the view to parse. Flags 2 to 4 and 6 to 8
        // pass only the extracted message, and 13 sends the raw body to userInfo. Any other flag,
        // such as 10, makes no view call.
        if (1 == mApi.getFlag()) {
            getView().showMessage(data);
        } else if (2 == mApi.getFlag()) {
            getView().showSomeSuccess(message);
        } else if (3 == mApi.getFlag()) {
            getView().showSomeSuccess(message);
        } else if (4 == mApi.getFlag()) {
            getView().showSomeSuccess(message);
        } else if (5 == mApi.getFlag()) {
            getView().showMessage(data);
        } else if (6 == mApi.getFlag()) {
            getView().showSomeSuccess(message);
        } else if (7 == mApi.getFlag()) {
            getView().showSomeSuccess(message);
        } else if (8 == mApi.getFlag()) {
            getView().showSomeSuccess(message);
        } else if (9 == mApi.getFlag()) {
            getView().showMessage(data);
        } else if (13 == mApi.getFlag()) {
            getView().userInfo(data);
        }
    }

    @Override
    public void onError(Object error) {
        // Every failure goes to the same error display whatever the flag is.
        getView().showErrorMessage(error.toString());
    }

    @Override
    public CommunicateModel createMode(@NonNull Context context) {
        return new CommunicateModel(context, this);
    }

    @Override
    public void onStart() {
        // The model gets the api object itself, so whatever flag mApi carries now is the one
        // onSuccess will later use to route the reply.
        getModel().loadData(mApi);
    }
}
