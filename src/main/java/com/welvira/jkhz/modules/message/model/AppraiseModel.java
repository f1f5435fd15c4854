/*
 * Sends an AppraiseApi request through the shared HTTP manager's activity path and passes the
 * outcome on to the data callback listener: onNext forwards the result string unchanged, and
 * onError forwards the error's string form.
 */
package com.welvira.jkhz.modules.message.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.modules.message.api.AppraiseApi;

public class AppraiseModel extends BaseModel<AppraiseApi> {

    public AppraiseModel(@NonNull Context context, @NonNull OnDataCallbackListener callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadData(AppraiseApi api) {
        mHttpManager.doHttpActivityDeal(api);
    }

    @Override
    public void onNext(String result, String method) {
        // The method name is ignored, so every response goes to onSuccess as is.
        mCallbackListener.onSuccess(result);
    }

    @Override
    public void onError(Object e) {

        mCallbackListener.onError(e.toString());
    }

}
