/*
 * Backs the friend-management screen. onStart passes mApi to the model, whose reply returns to
 * onSuccess, and the api flag decides what is shown. Flag 0 passes the loaded data on, while flags
 * 1 to 4 each show a fixed confirmation text.
 */
package com.welvira.jkhz.modules.message.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.message.api.ManageApi;
import com.welvira.jkhz.modules.message.friend.ManageActivity;
import com.welvira.jkhz.modules.message.model.ManageModel;

public class ManagePresenter extends BasePresenter<ManageModel, ManageActivity, ManageApi> {
    public ManagePresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ManageModel createMode(@NonNull Context context) {
        return new ManageModel(context, this);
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
        // There is no default branch: a reply whose flag is outside 0 to 4, for example 5, reaches
        // no view method at all.
        switch (mApi.getFlag()) {
            case 0:
                getView().showMessage(json);
                break;
            // For flags 1 to 4 the JSON body is ignored; only the fixed text is shown.
            case 1:
                getView().showSuccess("添加成功");
                break;
            case 2:
                getView().showSuccess("删除成功");
                break;
            case 3:
                getView().showSuccess("排序成功");
                break;
            case 4:
                getView().showSuccess("编辑成功");
                break;
        }
    }

    @Override
    public void onError(Object e) {
        getView().showErrorMessage(e.toString());
    }
}
