/*
 * Generic model for any BaseApi subtype whose reply only needs to be passed on. loadData sends the
 * api through the HTTP manager's doHttpActivityDealWithNo path. onNext hands the result string to
 * onSuccess, and onError hands the error's string form to onError.
 */
package com.welvira.jkhz.modules.message.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.OnDataCallbackListener;

public class SimpleModel<B extends BaseApi> extends BaseModel<B> {

    public SimpleModel(@NonNull Context context, @NonNull OnDataCallbackListener callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadData(B api) {
        mHttpManager.doHttpActivityDealWithNo(api);
    }

    @Override
    public void onNext(String result, String method) {
        mCallbackListener.onSuccess(result);
    }

    @Override
    public void onError(Object e) {
        mCallbackListener.onError(e.toString());
    }
}
