/*
 * Drives the collection screen: onStart passes mApi to the model, results are routed by the flag
 * on that same mApi at the time they arrive, and errors reach the view as text.
 */
package com.welvira.jkhz.modules.person.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.person.api.CollectApi;
import com.welvira.jkhz.modules.person.model.CollectModel;
import com.welvira.jkhz.modules.person.other.MyCollectActivity;

public class CollectPresenter extends BasePresenter<CollectModel, MyCollectActivity, CollectApi> {

    public CollectPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public CollectModel createMode(@NonNull Context context) {
        return new CollectModel(context,this);
    }

    @Override
    public void onStart() {
        getModel().loadData(mApi);
    }

    @Override
    public void initialized(String msg){

    }

    @Override
    public void onSuccess(String msg) {

        // Flag 0 confirms a delete without using msg, flag 1 shows the response text, and any
        // other flag is ignored.
        switch (mApi.getFlag()) {
            case 0:
               getView().showDelete();
                break;
            case 1:
                getView().showMessage(msg);
                break;
        }

    }

    @Override
    public void onError(Object error) {
        getView().showErrorMessage(error.toString());
    }
}
