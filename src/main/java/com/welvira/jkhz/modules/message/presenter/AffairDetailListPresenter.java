/*
 * Drives the affair detail list screen. onStart hands the presenter's api object to the model,
 * which was built with this presenter and reports back through onSuccess or onError. Each reply
 * reaches the activity unchanged through showMessage, each error as its string form, and
 * initialized ignores its data.
 */
package com.welvira.jkhz.modules.message.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.message.api.AffairDetailListApi;
import com.welvira.jkhz.modules.message.model.AffairDetailListModel;
import com.welvira.jkhz.modules.message.other.AffairDetailListActivity;

public class AffairDetailListPresenter extends BasePresenter<AffairDetailListModel, AffairDetailListActivity,
        AffairDetailListApi> {
    public AffairDetailListPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public AffairDetailListModel createMode(@NonNull Context context) {
        // Passing this gives the model the presenter to call back when the request ends.
        return new AffairDetailListModel(context, this);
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
        getView().showMessage(json);
    }

    @Override
    public void onError(Object e) {
        // The activity only gets the error's text, never the object itself.
        getView().showErrorMessage(e.toString());
    }
}
