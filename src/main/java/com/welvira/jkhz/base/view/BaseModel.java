/*
 * Base for data-loading models: it keeps the context and the presenter's callback listener, and
 * creates an HttpManager with itself as the response listener, so HTTP results come back to the
 * model. Subclasses set the API with setApi, then implement initialize and loadData to start
 * requests and pass results to mCallbackListener.
 */
package com.welvira.jkhz.base.view;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;

/**
 * description：BaseModel
 */
public abstract class BaseModel<B extends BaseApi> implements HttpOnNextListener {

    public final String TAG = this.getClass().getSimpleName();
    public Context mContext;
    public OnDataCallbackListener mCallbackListener;
    public HttpManager mHttpManager;
    public B mApi;

    public BaseModel(@NonNull Context context, @NonNull OnDataCallbackListener listener) {
        this.mContext = context;
        this.mCallbackListener = listener;
        // Passing this before subclass constructors run means HttpManager holds the model before
        // subclass fields are set.
        this.mHttpManager = new HttpManager(mContext, this);
    }

    public abstract void initialize();

    public abstract void loadData(B baseApi);

    public void setApi(B api) {
        this.mApi = api;
    }


}
