/*
 * Sends a BusinessDetailApi request through the inherited HTTP manager's activity path and passes
 * the outcome unchanged to the listener given at construction: raw result strings go to onSuccess
 * and error objects go to onError.
 */
package com.welvira.jkhz.modules.business.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.modules.business.api.BusinessDetailApi;

public class BusinessDetailModel extends BaseModel<BusinessDetailApi> {

    public BusinessDetailModel(@NonNull Context context, @NonNull OnDataCallbackListener onDataCallbackListener) {
        super(context, onDataCallbackListener);
    }

    @Override
    public void onNext(String resulte, String method) {
        // The method argument is ignored and the result is passed on unparsed, so the listener
        // does all parsing.
        mCallbackListener.onSuccess(resulte);
    }

    @Override
    public void onError(Object e) {
        mCallbackListener.onError(e);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadData(BusinessDetailApi api) {
        mHttpManager.doHttpActivityDeal(api);
    }

}
