/*
 * Binds the model base to RefundApi with every hook left empty. loadData sends no request, and
 * neither onNext nor onError reaches the callback listener, so calling loadData produces no
 * callback.
 */
package com.welvira.jkhz.modules.message.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.modules.message.api.RefundApi;

public class RefundModel extends BaseModel<RefundApi> {

    public RefundModel(@NonNull Context context, @NonNull OnDataCallbackListener callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadData(RefundApi api) {

    }

    @Override
    public void onNext(String result, String method) {

    }

    @Override
    public void onError(Object e) {

    }

}
