/*
 * Sends a NotifyApi request through mHttpManager.doHttpActivityDeal and passes the result string
 * straight to onSuccess without saving it.
 */
package com.welvira.jkhz.modules.person.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.modules.person.api.NotifyApi;

public class NotifyModel extends BaseModel<NotifyApi> {
    public NotifyModel(@NonNull Context context, @NonNull OnDataCallbackListener callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadData(NotifyApi notifyApi) {
        mHttpManager.doHttpActivityDeal(notifyApi);
    }

    @Override
    public void onNext(String result, String method) {
        mCallbackListener.onSuccess(result);
    }

    @Override
    public void onError(Object e) {
        // The error is converted with toString before delivery, so a null e would throw
        // NullPointerException here.
        mCallbackListener.onError(e.toString());
    }
}
