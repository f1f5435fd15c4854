/*
 * Loads discussion data and deletes entries through the model, which calls back into this
 * presenter. onSuccess picks the view update by the flag field on mApi, and initialized does
 * nothing.
 */
package com.welvira.jkhz.modules.message.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.message.api.DiscussApi;
import com.welvira.jkhz.modules.message.model.DiscussModel;
import com.welvira.jkhz.modules.message.other.DiscussActivity;

public class DiscussPresenter extends BasePresenter<DiscussModel, DiscussActivity, DiscussApi> {
    public DiscussPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public DiscussModel createMode(@NonNull Context context) {
        return new DiscussModel(context, this);
    }

    @Override
    public void onStart() {
        getModel().loadData(mApi);
    }

    @Override
    public void onSuccess(String json) {
        // This reads the mFlag field directly, so a reply is routed by whatever value the field
        // holds at callback time.
        switch (mApi.mFlag) {
            // A delete reply with flag 1 only triggers showDelete; its JSON is not passed on.
            case 1:
                getView().showDelete();
                break;
            default:
                // Every other flag gives the activity the raw JSON.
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
