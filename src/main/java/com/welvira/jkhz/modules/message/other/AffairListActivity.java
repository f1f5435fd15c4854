/*
 * Shows a pull-to-refresh vertical list of affair entries and opens a detail screen for the tapped
 * entry. A loader supplies the presenter. When it finishes, the activity builds the API object
 * with the current page, hands it to the presenter and starts the first load. Each refresh resets
 * the API page and restarts the presenter. Results return as JSON through showMessage, which
 * merges them into the list shared with the adapter. Errors show a snackbar. Both paths stop the
 * refresh spinner.
 */
package com.welvira.jkhz.modules.message.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.NormalDecoration;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.modules.message.api.AffairListApi;
import com.welvira.jkhz.modules.message.bean.AffairListBean;
import com.welvira.jkhz.modules.message.presenter.AffairListPresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 事务提醒Activity
 */
@Deprecated
public class AffairListActivity extends AbsBaseActivity<AffairListPresenter> implements
        LoaderManager.LoaderCallbacks<AffairListPresenter> {
    @BindView(R.id.toolbar)
    ToolbarWithImage           toolbar;
    @BindView(R.id.rv_affair_list)
    RecyclerView               rv_affair_list;
    @BindView(R.id.asrl_affair_list)
    AutoSwipeRefreshLayout     asrl_affair_list;
    private CommonAdapter<AffairListBean.ListBean> mAdapter;
    /**
     * The same list instance is passed to the adapter, so showMessage edits it in place rather
     * than replacing it, then notifies the adapter.
     */
    private List<AffairListBean.ListBean> mAffairs     = new ArrayList<>();
    /**
     * Stays null until onLoadFinished runs, yet the refresh listener and showMessage both
     * dereference it.
     */
    private AffairListApi mApi;

    @Override
    protected void initLoaderManager() {
        // Loader id 20 is fixed; onCreateLoader ignores the id and always builds the same
        // presenter factory.
        getSupportLoaderManager().initLoader(20, null, this);
    }

    @Override
    protected void getIntents() {
    }

    @Override
    protected void setLogic() {
        setAdapters();
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(view -> AppManager.getAppManager().finishActivity(this));
        // A refresh sets the API back to mCurrentPage before restarting the presenter, so a pull
        // reloads that page.
        asrl_affair_list.setOnRefreshListener(() -> {
            mApi.setPage(mCurrentPage);
            mPresenter.onStart();
        });
        // mAdapter is created in setAdapters through setLogic, so setLogic must run before
        // initEvent or this call dereferences null.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(AffairListActivity.this, AffairDetailListActivity
                        .class);
                // position indexes mAffairs directly, which matches the adapter rows because both
                // share one list.
                intent.putExtra("web_title", mAffairs.get(position).getName());
                intent.putExtra("whos", mAffairs.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int
                    position) {
                return false;
            }

            @Override
            public void onClick(View view, int type, int position) {

            }
        });
    }

    @Override
    protected void setAdapters() {
        rv_affair_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));
        rv_affair_list.setHasFixedSize(true);
        // Spacing is given as 12dp and converted to pixels, e.g. 24px on a density-2 screen.
        rv_affair_list.addItemDecoration(new NormalDecoration(LinearLayoutManager.VERTICAL,
                DensityUtils.dip2px(AffairListActivity.this, 12), DensityUtils.dip2px
                (AffairListActivity.this, 12)));
        mAdapter = new CommonAdapter<AffairListBean.ListBean>
                (AffairListActivity.this, R.layout.affair_list_item, mAffairs) {
            @Override
            protected void convert(ViewHolder holder, AffairListBean.ListBean bean, int
                    position) {
                // A null or empty URL gets the default icon; setting it explicitly also replaces
                // any image left on a recycled row.
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    // The thumbnail is requested at a 50dp square size, so the decoded bitmap
                    // matches the row icon.
                    Glide.with(AffairListActivity.this)
                            .load(BitmapUtils.getThumbnail(bean.getUrl()))
                            .override(DensityUtils.dip2px(AffairListActivity.this, 50),
                                    DensityUtils.dip2px(AffairListActivity.this, 50))
                            .into((ImageView) holder.getView(R.id.iv_item_lv_img));
                    LogUtils.i(TAG, "============1111==========" + bean.getUrl());
                } else {
                    ((ImageView) holder.getView(R.id.iv_item_lv_img))
                            .setImageResource(R.drawable
                                    .default_icon_bg);
                }
                LogUtils.i(TAG, "============2222==========");


                holder.setText(R.id.tv_item_lv_content, bean.getName());
            }
        };
        rv_affair_list.setAdapter(mAdapter);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_affair_list;
    }

    @Override
    public void showMessage(String json) {
        AffairListBean affairListBean = JSONObject.parseObject(json, AffairListBean.class);
        List<AffairListBean.ListBean> Affairs = affairListBean.getList();
        // A null or empty result leaves the current items untouched, so an empty page-1 response
        // keeps the old entries on screen.
        if (Affairs != null && Affairs.size() > 0) {
            // Page 1 replaces the list, while later pages append; for example, three items on page
            // 1 clear and refill, and page 2 then adds its items after them.
            if (mApi.getPage() == 1) {
                mAffairs.clear();
            }
            mAffairs.addAll(Affairs);
            mAdapter.notifyDataSetChanged();
        }
        // Runs whether or not new items arrived, so the spinner always stops after a response.
        rv_affair_list.setVisibility(View.VISIBLE);
        asrl_affair_list.setRefreshing(false);

    }

    @Override
    public void showErrorMessage(String msg) {
        showSnackbarUtil(msg);
        asrl_affair_list.setRefreshing(false);
    }


    @Override
    public Loader<AffairListPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new AffairListPresenter(AffairListActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<AffairListPresenter> loader, AffairListPresenter data) {
        // The presenter comes from the loader and is attached to this view before any API call
        // uses it.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new AffairListApi();
        mApi.setPage(mCurrentPage);
        // Progress dialogs are disabled because the swipe layout's spinner already shows loading.
        mApi.setShowProgress(false);
        mApi.setRxAppCompatActivity(this);
        mPresenter.setApi(mApi);
        // Called last, after mApi is configured and set on the presenter, because the refresh path
        // reads mApi.
        asrl_affair_list.autoRefresh();
    }

    @Override
    public void onLoaderReset(Loader<AffairListPresenter> loader) {
        // Drops the presenter reference when the loader resets, so nothing keeps calling a
        // released presenter.
        mPresenter = null;
    }
}
