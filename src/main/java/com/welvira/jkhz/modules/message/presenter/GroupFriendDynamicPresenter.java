/*
 * Loads group friend activity for its activity. onStart logs the current api flag, then passes
 * mApi to the model, which calls onSuccess or onError here when the request finishes. Every
 * success reply goes to showMessage as raw JSON, and errors go to showErrorMessage as text.
 */
package com.welvira.jkhz.modules.message.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.message.api.GroupFriendDynamicApi;
import com.welvira.jkhz.modules.message.group.group_notice.GroupFriendDynamicActivity;
import com.welvira.jkhz.modules.message.model.GroupFriendDynamicModel;
import com.welvira.jkhz.utils.LogUtils;

public class GroupFriendDynamicPresenter extends BasePresenter<GroupFriendDynamicModel, GroupFriendDynamicActivity, GroupFriendDynamicApi> {
    @Override
    public GroupFriendDynamicModel createMode(@NonNull Context context) {
        return new GroupFriendDynamicModel(context, this);
    }

    public GroupFriendDynamicPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        // The log reads mApi's flag, so mApi must be set before onStart is called.
        LogUtils.i(TAG, "======GroupFriendDynamicPresenter=========" + mApi.getFlag());
        getModel().loadData(mApi);
    }

    @Override
    public void onSuccess(String json) {
        getView().showMessage(json);
    }

    @Override
    public void onError(Object e) {
        getView().showErrorMessage(e.toString());
    }

    @Override
    public void initialized(String data) {

    }
}
