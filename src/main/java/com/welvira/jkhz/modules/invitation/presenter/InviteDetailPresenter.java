/*
 * Presenter for the invitation detail activity. It loads through InviteDetailModel using the
 * shared mApi and reports results by mApi's flag. Failures are shown as the error object's text.
 */
package com.welvira.jkhz.modules.invitation.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.invitation.api.InviteDetailApi;
import com.welvira.jkhz.modules.invitation.model.InviteDetailModel;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;

public class InviteDetailPresenter extends
        BasePresenter<InviteDetailModel, InviteDetailActivity, InviteDetailApi> {

    public InviteDetailPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public InviteDetailModel createMode(@NonNull Context context) {
        return new InviteDetailModel(context, this);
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
        // Flags 1 and 2 show fixed success texts for follow and unfollow and ignore o. Any other
        // flag, e.g. 0, passes o to showMessage.
        if (1 == mApi.getFlag()) {
            getView().showSuccess("关注成功");
        } else if (2 == mApi.getFlag()) {
            getView().showSuccess("关注取消");
        } else {
            getView().showMessage(o);
        }
    }

    @Override
    public void onError(Object o) {
        // Needs a non-null o, since toString is called on it.
        getView().showErrorMessage(o.toString());
    }
}
