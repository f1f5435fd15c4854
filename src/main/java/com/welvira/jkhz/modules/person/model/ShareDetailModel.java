/*
 * Sends a ShareDetailApi request through mHttpManager.doHttpActivityDeal. It forwards the result
 * string to onSuccess and the raw error object to onError, with no saving or parsing in between.
 */
package com.welvira.jkhz.modules.person.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.modules.person.api.ShareDetailApi;

public class ShareDetailModel extends BaseModel<ShareDetailApi> {

    public ShareDetailModel(@NonNull Context context, @NonNull OnDataCallbackListener callbackListener) {
        super(context, callbackListener);
    }

    /**
     * Nothing to set up, since the model holds no fields.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void loadData(ShareDetailApi shareDetailApi) {
        mHttpManager.doHttpActivityDeal(shareDetailApi);
    }

    @Override
    public void onNext(String result, String method) {
        mCallbackListener.onSuccess(result);
    }

    @Override
    public void onError(Object e) {
        mCallbackListener.onError(e);
    }
}
