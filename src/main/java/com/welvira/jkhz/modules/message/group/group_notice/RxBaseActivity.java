/*
 * Base activity that obtains its presenter through a support LoaderManager loader.
 * initLoaderManager starts the loader under the subclass's getLoaderID. onCreateLoader wraps
 * getClazz in a PresenterLoader, the subclass receives the presenter in onLoadFinished, and
 * onLoaderReset clears mPresenter. It also supplies a Gson instance and empty defaults for several
 * lifecycle hooks.
 */
package com.welvira.jkhz.modules.message.group.group_notice;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.google.gson.Gson;

public abstract class RxBaseActivity<P extends BasePresenter> extends AbsBaseActivity<P> implements LoaderManager.LoaderCallbacks<P> {
    protected Gson mGson;

    @Override
    public abstract void showMessage(String s);

    @Override
    public abstract void onLoadFinished(Loader<P> loader, P p);

    public abstract int getLoaderID();

    public abstract BasePresenter getClazz();

    @Override
    protected abstract int getContentViewID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so mGson is ready if the base class's onCreate calls
        // subclass code that uses it.
        mGson = new Gson();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLoaderManager() {
        // Passing this registers the activity as the callbacks. initLoader reuses an existing
        // loader with the same id, so the id must be unique among this activity's loaders.
        getSupportLoaderManager().initLoader(getLoaderID(), null, this);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void setAdapters() {

    }

    @Override
    public void showErrorMessage(String s) {

    }

    @Override
    public Loader<P> onCreateLoader(int id, Bundle args) {
        // The factory defers to getClazz, so the subclass decides which presenter is built each
        // time the loader asks for one.
        return new PresenterLoader<P>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return getClazz();
            }
        });
    }

    @Override
    public void onLoaderReset(Loader<P> loader) {
        // Drops the presenter reference when the loader is reset, so it is not used afterward.
        mPresenter = null;
    }
}
