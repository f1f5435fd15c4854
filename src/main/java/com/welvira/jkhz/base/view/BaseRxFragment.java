/*
 * Fragment base that gets its presenter from a Loader, so the presenter can outlive configuration
 * changes. initLoaderManager, called from onViewCreated, registers this fragment as the loader
 * callback; onCreateLoader supplies a presenter factory; subclasses receive the presenter in
 * onLoadFinished, and onLoaderReset drops it. The other lifecycle hooks are given empty defaults.
 */
package com.welvira.jkhz.base.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;

import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.google.gson.Gson;

/**
 * description：BaseRxFragment
 */
public abstract class BaseRxFragment<P extends BasePresenter>
        extends AbsFragment<P> implements LoaderManager.LoaderCallbacks<P> {

    protected abstract int getLoaderID();

    protected Gson mGson;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Gson is ready before super.onCreate, and so before any later lifecycle callback.
        mGson = new Gson();
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initLoaderManager() {
        // Uses the activity's LoaderManager, so getLoaderID must be unique among loaders in that
        // activity, and the loader is kept across recreation of this fragment.
        getActivity().getSupportLoaderManager()
                .initLoader(getLoaderID(), null, this);
    }


    @Override
    protected void initView(View rootView, LayoutInflater inflater) {

    }

    @Override
    protected void setLogic() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setAdapters() {

    }

    public abstract void showMessage(String message);

    public void showErrorMessage(String message) {

    }

    @Override
    public Loader<P> onCreateLoader(int i, Bundle bundle) {
        // The factory builds a SimplePresenter with this fragment's context and casts it to P
        // without a check.
        return new PresenterLoader<P>(getContext(), new PresenterFactory<P>() {
            @Override
            public P create() {
                return (P) new SimplePresenter<>(BaseRxFragment.this.getContext());
            }
        });
    }

    @Override
    public abstract void onLoadFinished(Loader<P> loader, P presenter);

    @Override
    public void onLoaderReset(Loader<P> loader) {
        // Clears the presenter when the loader is reset.
        mPresenter = null;
    }
}
