/*
 * Loader that creates a presenter once through its factory and hands the same instance back each
 * time loading starts, so the presenter outlives configuration changes for as long as the loader
 * is kept. onReset detaches the view and drops the instance, so the next load builds a new one.
 */
package com.welvira.jkhz.base.view;

import android.content.Context;
import android.support.v4.content.Loader;

/**
 * description：保存 Presenter 的 Loader，配置变化时 Presenter 不被重建
 */
public class PresenterLoader<T extends BasePresenter> extends Loader<T> {

    private final PresenterFactory<T> factory;
    private T presenter;

    public PresenterLoader(Context context, PresenterFactory<T> factory) {
        super(context);
        this.factory = factory;
    }

    /**
     * On the first start there is no presenter, so forceLoad leads to onForceLoad; later starts
     * deliver the stored instance again.
     */
    @Override
    protected void onStartLoading() {
        if (presenter != null) {
            deliverResult(presenter);
            return;
        }
        forceLoad();
    }

    @Override
    protected void onForceLoad() {
        presenter = factory.create();
        deliverResult(presenter);
    }

    /**
     * Runs when the loader is reset; clearing presenter makes the next load call factory.create
     * again.
     */
    @Override
    protected void onReset() {
        if (presenter != null) {
            presenter.onViewDetached();
            presenter = null;
        }
    }
}
