/*
 * Sends a WalletApi request through mHttpManager.doHttpActivityDeal. The result string goes to
 * onSuccess unchanged, and errors go to onError as their toString text.
 */
package com.welvira.jkhz.modules.person.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.modules.person.api.WalletApi;

public class WalletModel extends BaseModel<WalletApi> {

    public WalletModel(@NonNull Context context, @NonNull OnDataCallbackListener callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadData(WalletApi walletApi) {
        mHttpManager.doHttpActivityDeal(walletApi);

    }

    @Override
    public void onNext(String result, String method) {
        mCallbackListener.onSuccess(result);
    }

    @Override
    public void onError(Object e) {
        // toString needs a non-null e; a null error would throw here instead of reaching the
        // listener.
        mCallbackListener.onError(e.toString());
    }
}
