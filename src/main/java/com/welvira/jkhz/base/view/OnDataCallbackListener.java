/*
 * Callbacks a model uses to pass results or errors to its presenter.
 */
package com.welvira.jkhz.base.view;

/**
 * <br> description：OnDataCallbackListener
 */
public interface OnDataCallbackListener {

    void initialized(String key);

    void onSuccess(String json);

    void onError(Object responseBody);
}
