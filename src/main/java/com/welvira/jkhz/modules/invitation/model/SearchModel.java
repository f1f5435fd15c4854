/*
 * Binds a context and listener to the base model for SearchApi; loadData, onNext and onError all
 * have empty bodies, so this class makes no request and never calls the listener itself.
 */
package com.welvira.jkhz.modules.invitation.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.modules.invitation.api.SearchApi;

public class SearchModel extends BaseModel<SearchApi> {
    public SearchModel(@NonNull Context context, @NonNull OnDataCallbackListener callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public void initialize() {

    }

    /**
     * The api passed in is neither stored nor sent.
     */
    @Override
    public void loadData(SearchApi api) {

    }

    @Override
    public void onNext(String result, String method) {

    }

    @Override
    public void onError(Object e) {

    }
}
