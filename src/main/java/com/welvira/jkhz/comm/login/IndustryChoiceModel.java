/*
 * Model that hands the industry request to mHttpManager and passes each reply string or error
 * unchanged to the callback listener.
 */
package com.welvira.jkhz.comm.login;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.OnDataCallbackListener;

public class IndustryChoiceModel extends BaseModel<IndustryChoiceApi> {

    public IndustryChoiceModel(@NonNull Context context, @NonNull OnDataCallbackListener listener) {
        super(context, listener);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadData(IndustryChoiceApi api) {
        mHttpManager.doHttpActivityDeal(api);
    }

    @Override
    public void onNext(String data, String method) {
        // The method argument is ignored, so every reply goes to onSuccess as it came.
        mCallbackListener.onSuccess(data);
    }

    @Override
    public void onError(Object data) {
        mCallbackListener.onError(data);
    }
}
