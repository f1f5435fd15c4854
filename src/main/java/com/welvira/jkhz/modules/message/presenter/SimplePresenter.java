/*
 * Pairs any BaseView with any BaseApi when a screen needs only one request and no special routing.
 * onStart sends mApi through a SimpleModel, which calls back onSuccess with the raw JSON or
 * onError with the failure. Both callbacks check for a view first, so a reply that arrives when
 * getView returns null is dropped.
 */
package com.welvira.jkhz.modules.message.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.BaseView;
import com.welvira.jkhz.modules.message.model.SimpleModel;

public class SimplePresenter<V extends BaseView, B extends BaseApi> extends BasePresenter<SimpleModel, V, B> {
    public SimplePresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public SimpleModel createMode(@NonNull Context context) {
        // SimpleModel is created with the diamond operator but used as a raw type in the class's
        // type parameters.
        return new SimpleModel<>(context, this);
    }

    @Override
    public void onStart() {
        getModel().loadData(mApi);
    }

    @Override
    public void initialized(String data) {

    }

    @Override
    public void onSuccess(String json) {
        if (getView() != null)
            getView().showMessage(json);
    }

    @Override
    public void onError(Object e) {
        // The error reaches the view only as text from toString.
        if (getView() != null)
            getView().showErrorMessage(e.toString());
    }
}
