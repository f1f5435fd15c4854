/*
 * Presenter that connects a communication fragment to its model: onStart passes the shared api
 * object to the model for loading, and onSuccess reads that same object's flag to decide how a
 * response reaches the fragment. Errors are shown as the error object's string form.
 */
package com.welvira.jkhz.modules.person.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.person.api.MyCommunicateApi;
import com.welvira.jkhz.modules.person.model.MyCommunicateModel;
import com.welvira.jkhz.modules.person.other.MyCommunicationFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommunicatePresenter extends BasePresenter<MyCommunicateModel, MyCommunicationFragment, MyCommunicateApi> {
    public MyCommunicatePresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initialized(String data) {

    }

    @Override
    public void onSuccess(String data) {
        // These defaults keep the dispatch below running when data is not valid JSON: the stack
        // trace is printed, message stays empty, and the flag branches still run.
        String message = "";
        JSONObject object = null;
        try {
            object = new JSONObject(data);
            message = object.optString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Flags 1, 5 and 9 pass the raw response, while flags 2, 3, 4, 6, 7 and 8 pass only its
        // message field. For example, flag 3 with {"message":"ok"} shows "ok". Any other flag
        // updates nothing.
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
        }
    }

    @Override
    public void onError(Object o) {
        getView().showErrorMessage(o.toString());
    }

    @Override
    public MyCommunicateModel createMode(@NonNull Context context) {
        return new MyCommunicateModel(context, this);
    }

    @Override
    public void onStart() {
        getModel().loadData(mApi);
    }
}
