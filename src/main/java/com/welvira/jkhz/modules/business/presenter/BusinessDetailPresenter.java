/*
 * Drives the business-detail screen, an IndustryActivity view, from its model. onStart asks the
 * model to load data with the api object, and replies arrive at onSuccess or onError. Each reply
 * is parsed as JSON to pull out its message field. The api's flag, set for the request that
 * produced the reply, then decides whether the view gets the raw reply text or only that message.
 */
package com.welvira.jkhz.modules.business.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.business.api.BusinessDetailApi;
import com.welvira.jkhz.modules.business.model.BusinessDetailModel;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessDetailPresenter extends BasePresenter<BusinessDetailModel, IndustryActivity, BusinessDetailApi> {

    @Override
    public void initialized(String t) {

    }

    @Override
    public void onSuccess(String str) {
        // Stays empty when the reply is not valid JSON; optString also yields an empty string when
        // message is missing, so the view can receive empty text.
        String businessStatus = "";
        try {
            JSONObject jsonObject = new JSONObject(str);
            businessStatus = jsonObject.optString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Flags 1, 5 and 9 pass the whole reply to showMessage. Flags 2 to 4, 6 to 8 and 10 to 12
        // pass only the message. Any other flag shows nothing at all.
        if (1 == mApi.getFlag()) {
            getView().showMessage(str);
        } else if (2 == mApi.getFlag()) {
            getView().showSomeSuccess(businessStatus);
        } else if (3 == mApi.getFlag()) {
            getView().showSomeSuccess(businessStatus);
        } else if (4 == mApi.getFlag()) {
            getView().showSomeSuccess(businessStatus);
        } else if (5 == mApi.getFlag()) {
            getView().showMessage(str);
        } else if (6 == mApi.getFlag()) {
            getView().showSomeSuccess(businessStatus);
        } else if (7 == mApi.getFlag()) {
            getView().showSomeSuccess(businessStatus);
        } else if (8 == mApi.getFlag()) {
            getView().showSomeSuccess(businessStatus);
        } else if (9 == mApi.getFlag()) {
            getView().showMessage(str);
        } else if (10 == mApi.getFlag()) {
            getView().showSomeSuccess(businessStatus);
        } else if (11 == mApi.getFlag()) {
            getView().showSomeSuccess(businessStatus);
        } else if (12 == mApi.getFlag()){
            getView().showSomeSuccess(businessStatus);
        }
    }

    @Override
    public void onError(Object str) {
        getView().showErrorMessage(str.toString());
    }

    public BusinessDetailPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public BusinessDetailModel createMode(@NonNull Context context) {
        // The model keeps this presenter so it can report back through onSuccess and onError.
        return new BusinessDetailModel(context, this);
    }

    @Override
    public void onStart() {
        // mApi must already be set up for the wanted request, because the flag read in onSuccess
        // comes from it.
        getModel().loadData(mApi);
    }

}
