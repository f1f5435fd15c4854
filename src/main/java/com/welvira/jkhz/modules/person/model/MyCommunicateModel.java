/*
 * Sends a MyCommunicateApi request through mHttpManager.doHttpFragmentDeal and relays outcomes to
 * the callback listener unchanged: the result string to onSuccess, and the error object itself,
 * not its string form, to onError.
 */
package com.welvira.jkhz.modules.person.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.modules.person.api.MyCommunicateApi;

/**
 * 我的活动
 */

public class MyCommunicateModel extends BaseModel<MyCommunicateApi> {

    public MyCommunicateModel(@NonNull Context context, @NonNull OnDataCallbackListener callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public void onNext(String result, String method) {
        mCallbackListener.onSuccess(result);
    }

    @Override
    public void onError(Object e) {
        mCallbackListener.onError(e);
    }

    @Override
    public void loadData(MyCommunicateApi myActivityApi) {
        mHttpManager.doHttpFragmentDeal(myActivityApi);
    }

    /**
     * Does nothing; the model keeps no state of its own.
     */
    @Override
    public void initialize() {

    }
}
