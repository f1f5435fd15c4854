/*
 * Sends a BusinessFriendApi request through the inherited HTTP manager's fragment path and keeps
 * that request in mApi. Results go to the callback listener as raw strings, and errors go to it as
 * objects after being logged.
 */
package com.welvira.jkhz.modules.business.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.modules.business.api.BusinessFriendApi;
import com.welvira.jkhz.utils.LogUtils;

public class BusinessFriendModel extends BaseModel<BusinessFriendApi> {

    public BusinessFriendModel(@NonNull Context context, @NonNull OnDataCallbackListener onDataCallbackListener) {
        super(context, onDataCallbackListener);
    }

    @Override
    public void onNext(String resulte, String method) {
        mCallbackListener.onSuccess(resulte);
    }

    @Override
    public void onError(Object e) {
        LogUtils.i("BusinessFriendModel", "======onError======38=====" + e.toString());
        // The same error object is forwarded after logging, so the listener sees exactly what the
        // HTTP layer reported.
        mCallbackListener.onError(e);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadData(BusinessFriendApi api) {
        // Stored before dispatch so the latest request stays reachable through the inherited mApi
        // field.
        mApi = api;
        mHttpManager.doHttpFragmentDeal(api);
    }

}
