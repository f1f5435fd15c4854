/*
 * Presenter for the invitations fragment. onStart loads through InvitationModel with the shared
 * mApi. Because responses are split by mApi's flag, set the flag before each load.
 */
package com.welvira.jkhz.modules.invitation.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.invitation.InvitationFragments;
import com.welvira.jkhz.modules.invitation.api.InvitationApi;
import com.welvira.jkhz.modules.invitation.model.InvitationModel;

/**
 * @Description 约会
 */

public class InvitationsPresenter extends
        BasePresenter<InvitationModel, InvitationFragments, InvitationApi> {

    public InvitationsPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public InvitationModel createMode(@NonNull Context context) {
        return new InvitationModel(context,this);
    }

    @Override
    public void onStart() {
        // The model reads mApi, including its current flag, which later selects how the response
        // is shown.
        getModel().loadData(mApi);
    }

    @Override
    public void initialized(String s) {

    }

    @Override
    public void onSuccess(String o) {
        // Flag 1 sends the response to showHeader; every other flag, e.g. 0, sends it to
        // showMessage.
        switch (mApi.getFlag()){
            case 1:
                getView().showHeader(o);
                break;
            default:
                getView().showMessage(o);
                break;
        }
    }

    @Override
    public void onError(Object o) {
        // The error becomes text with toString, so a null error object would throw.
        getView().showErrorMessage(o.toString());
    }
}
