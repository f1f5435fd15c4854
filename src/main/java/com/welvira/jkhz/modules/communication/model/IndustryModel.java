/*
 * Hands each CommunicateApi request to the inherited HTTP manager, and relays whatever reaches
 * onNext or onError to the callback listener given at construction. initialize does nothing, and
 * onNext ignores its flag argument and passes only the result string on.
 */
package com.welvira.jkhz.modules.communication.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.modules.communication.api.CommunicateApi;

public class IndustryModel extends BaseModel<CommunicateApi> {

    public IndustryModel(@NonNull Context context, @NonNull OnDataCallbackListener callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadData(CommunicateApi api) {
        mHttpManager.doHttpActivityDeal(api);

    }

    @Override
    public void onNext(String result, String flag) {
        mCallbackListener.onSuccess(result);

    }

    @Override
    public void onError(Object message) {
        mCallbackListener.onError(message);
    }
}
