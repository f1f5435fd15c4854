/*
 * Presenter for the share detail activity that starts loading through its model in onStart and
 * reports each result according to the api's flag.
 */
package com.welvira.jkhz.modules.person.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.person.api.ShareDetailApi;
import com.welvira.jkhz.modules.person.model.ShareDetailModel;
import com.welvira.jkhz.modules.person.other.ShareDetailActivity;

public class ShareDetailPresenter extends BasePresenter<ShareDetailModel, ShareDetailActivity, ShareDetailApi> {
    public ShareDetailPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ShareDetailModel createMode(@NonNull Context context) {
        return new ShareDetailModel(context, this);
    }

    @Override
    public void onStart() {
        getModel().loadData(mApi);
    }

    @Override
    public void initialized(String data) {

    }

    @Override
    public void onSuccess(String data) {
        // Flag 1 replaces the server response with a fixed success text for showCharge; any other
        // flag shows the raw response.
        if (1 == mApi.getFlag()){
            getView().showCharge("红包塞钱成功...");
        } else {
            getView().showMessage(data);
        }
    }

    @Override
    public void onError(Object o) {
        // Failures mirror the success branch: flag 1 shows a fixed failure text instead of the
        // error object, and other flags show the error's string form.
        if (1 == mApi.getFlag()) {
            getView().showErrorMessage("红包塞钱失败...");
        } else {
            getView().showErrorMessage(o.toString());
        }
    }
}
