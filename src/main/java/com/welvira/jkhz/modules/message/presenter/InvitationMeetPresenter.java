/*
 * Runs the meet-invitation actions of accepting, fetching a mobile number, checking a phone
 * binding and cancelling. Each action goes through onStart to the model, which calls back here,
 * and onSuccess routes the reply by mApi's flag. Among the listed flags only flag 2 passes the
 * reply body on; the others call a view method that takes no data.
 */
package com.welvira.jkhz.modules.message.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.message.api.InvitationMeetApi;
import com.welvira.jkhz.modules.message.model.InvitationMeetModel;
import com.welvira.jkhz.modules.message.other.InvitationMeetActivity;

public class InvitationMeetPresenter extends BasePresenter<InvitationMeetModel, InvitationMeetActivity, InvitationMeetApi> {
    public InvitationMeetPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public InvitationMeetModel createMode(@NonNull Context context) {
        return new InvitationMeetModel(context, this);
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
        // The flag is read when the reply arrives, so it must not change while a request is
        // pending.
        switch (mApi.getFlag()) {
            case 1:    //接受约见
                getView().showAccept();
                break;
            case 2:
                getView().showMobile(json);
                break;
            case 3:    //绑定手机
                getView().isBind();
                break;
            // The negative flag -1 marks a refused invitation and shows the refusal state.
            case -1:    //约见被拒绝
                getView().showRefused();
                break;
            case 4:
                getView().cancel();
                break;
            // Flags without a case, such as 0 or 5, give the raw JSON to showMessage.
            default:
                getView().showMessage(json);
                break;
        }
    }

    @Override
    public void onError(Object e) {
        getView().showErrorMessage(e.toString());
    }
}
