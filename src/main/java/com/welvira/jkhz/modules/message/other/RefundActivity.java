/*
 * Screen built on the discussion layout: a toolbar, a swipe-to-refresh container and a list. A
 * RefundPresenter is created through loader 19. onLoadFinished attaches this view and gives the
 * presenter a RefundApi set to the current page. Replies reach showMessage, which only logs them.
 * No request starts in this class until a swipe refresh calls mPresenter.onStart.
 */
package com.welvira.jkhz.modules.message.other;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.modules.message.api.RefundApi;
import com.welvira.jkhz.modules.message.presenter.DiscussPresenter;
import com.welvira.jkhz.modules.message.presenter.RefundPresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.LogUtils;

public class RefundActivity extends AbsBaseActivity<RefundPresenter> implements LoaderManager.LoaderCallbacks<RefundPresenter> {

    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;
    @BindView(R.id.asrl_discuss_list)
    AutoSwipeRefreshLayout asrl_discuss_list;
    @BindView(R.id.rv_discuss_list)
    RecyclerView rv_discuss_list;

    private RefundApi mApi;

    @Override
    protected void initLoaderManager() {
        // Registers loader 19 with this activity as its callbacks; the presenter arrives in
        // onLoadFinished.
        getSupportLoaderManager().initLoader(19, null, this);
    }

    @Override
    protected void getIntents() {
    }

    @Override
    public void showMessage(String msg) {
        // Replies are only written to the log; nothing is shown on screen.
        LogUtils.i(TAG, "===888====" + msg);

    }

    @Override
    public void showErrorMessage(String msg) {
    }

    @Override
    protected void setLogic() {
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(RefundActivity.this);
            }
        });

        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View view) {
            }
        });

        asrl_discuss_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Requires onLoadFinished to have run, since mApi and mPresenter are set only
                // there; the page is reset to mCurrentPage before the request starts again.
                mApi.setPage(mCurrentPage);
                mPresenter.onStart();
            }
        });

    }

    @Override
    protected void setAdapters() {
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_discuss;
    }

    @Override
    public Loader<RefundPresenter> onCreateLoader(int id, Bundle args) {
        // The factory creates the presenter for the loader, bound to this activity.
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new RefundPresenter(RefundActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<RefundPresenter> loader, RefundPresenter data) {
        // Attaches the view and sets up the api without starting a request; that waits for a
        // refresh.
        mPresenter = data;
        mPresenter.onViewAttached(this);

        mApi = new RefundApi();
        mApi.setPage(mCurrentPage);
        mApi.setRxAppCompatActivity(this);

        mPresenter.setApi(mApi);
    }

    @Override
    public void onLoaderReset(Loader<RefundPresenter> loader) {
        // Drops the presenter when the loader is reset, so later refreshes need a new load first.
        mPresenter = null;
    }
}
