/*
 * Base presenter that owns a model and a nullable view reference and acts as the model's data
 * callback. The constructor builds the model through createMode; the view is attached and detached
 * around the view's lifetime, so getView can return null.
 */
package com.welvira.jkhz.base.view;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.retrofit.api.BaseApi;

/**
 * description：BasePresenter
 */
public abstract class BasePresenter<M extends BaseModel, V extends BaseView, B extends BaseApi>
        implements OnDataCallbackListener {

    public final String TAG = this.getClass().getSimpleName();
    public M model;
    public V view;
    public Context mContext;
    public B mApi;

    public BasePresenter(@NonNull Context context) {
        // createMode is called from the base constructor, so subclass fields are still unset when
        // it runs, and mContext is not assigned here.
        this.model = createMode(context);
    }

    /**
     * 设置view
     */
    public void onViewAttached(V view) {
        this.view = view;
    }

    /**
     * 视图销毁时释放引用
     */
    public void onViewDetached() {
        this.view = null;
    }

    public abstract void onStart();

    public abstract M createMode(@NonNull Context context);

    public M getModel() {
        if (null == this.model) {
            // Fails fast when createMode returned null rather than returning null to callers.
            throw new NullPointerException("Model is null");
        }
        return this.model;
    }

    public V getView() {
        return this.view;
    }

    public void setApi(B api) {
        this.mApi = api;
    }
}
