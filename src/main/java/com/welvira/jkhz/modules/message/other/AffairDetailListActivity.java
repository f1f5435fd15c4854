/*
 * Shows the items of one affair in a paged RecyclerView with swipe-to-refresh, where each row
 * opens a detail screen. The affair id and title arrive as intent extras, and a loader supplies
 * the presenter. Once the presenter is delivered, the activity builds the page request and starts
 * a refresh. Pull-to-refresh restarts at page 1, and the load-more wrapper asks for the next page.
 * Both call the presenter, whose JSON result comes back through showMessage, which merges it into
 * the shared list and updates paging.
 */
package com.welvira.jkhz.modules.message.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.modules.message.api.AffairDetailListApi;
import com.welvira.jkhz.modules.message.bean.AffairDetailListBean;
import com.welvira.jkhz.modules.message.presenter.AffairDetailListPresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AffairDetailListActivity extends AbsBaseActivity<AffairDetailListPresenter> implements
        LoaderManager.LoaderCallbacks<AffairDetailListPresenter> {
    @BindView(R.id.toolbar)
    ToolbarWithImage                                toolbar;
    private String                                  mTitle        = "";
    private String                                  mAffairId     = "";
    /**
     * Backing list shared with the adapter; showMessage clears it for page 1 and appends to it
     * otherwise, then notifies the wrapper.
     */
    private List<AffairDetailListBean.ListBean>     mAffairDetails     = new ArrayList<>();
    @BindView(R.id.rv_affair_detail_list)
    RecyclerView                                    rv_affair_detail_list;
    @BindView(R.id.asrl_affair_detail_list)
    AutoSwipeRefreshLayout                          asrl_affair_detail_list;
    /**
     * Wraps the item adapter to add a bottom loading footer; it is created in setAdapters, and
     * initEvent and showMessage both dereference it, so setAdapters must run first.
     */
    private LoadMoreWrapper mWrapper;
    /**
     * Created only in onLoadFinished, so the refresh and load-more callbacks depend on the loader
     * having delivered the presenter.
     */
    private AffairDetailListApi            mApi;

    @Override
    protected void initLoaderManager() {
        // Loader id 21 lets the loader manager hand back the existing presenter loader for this id
        // across configuration changes instead of building a new one.
        getSupportLoaderManager().initLoader(21, null, this);
    }

    @Override
    protected void getIntents() {
        // A missing extra leaves the field null, replacing the empty-string default.
        mTitle = getIntent().getStringExtra("web_title");
        mAffairId = getIntent().getStringExtra("whos");
    }

    @Override
    protected void setLogic() {
        toolbar.setText(mTitle);
        setAdapters();
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(AffairDetailListActivity.this);
            }
        });
        asrl_affair_detail_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so showMessage clears the old rows before
                // adding the response.
                mCurrentPage = 1;
                mApi.setPage(mCurrentPage);
                mPresenter.onStart();
            }
        });
        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the check, so past the last page it keeps growing
                // without sending anything. For example, at current 2 of 3, page 3 is requested;
                // at 3 of 3 the next call gives 4, and no request goes out.
                mCurrentPage++;
                if (mCurrentPage <= mTotalPage) {
                    mApi.setPage(mCurrentPage);
                    mPresenter.onStart();
                }
            }
        });
    }

    @Override
    protected void setAdapters() {
        rv_affair_detail_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_affair_detail_list.setHasFixedSize(true);
        // Binds each bean into the sytem_info_item row and reads mAffairDetails directly, so list
        // changes appear once the wrapper is notified.
        CommonAdapter<AffairDetailListBean.ListBean> arrayAdapter = new CommonAdapter<AffairDetailListBean.ListBean>(this, R.layout.sytem_info_item, mAffairDetails) {
            @Override
            protected void convert(ViewHolder holder, final AffairDetailListBean.ListBean bean, int position) {
                // created_at must be a numeric string, because Long.valueOf throws for anything
                // else; the same timestamp feeds both the hour label and the day label.
                holder.setText(R.id.tv_system_time, FormatTimeUtil.getDistanceHour(Long.valueOf(bean.getCreated_at())));
                holder.setText(R.id.tv_item_lv_title, bean.getTitle());
                holder.setText(R.id.tv_item_lv_month, FormatTimeUtil.getDistanceDay(Long.valueOf(bean.getCreated_at())));
                // The thumbnail URL goes through BitmapUtils, shows a default icon while loading,
                // and is resized to 300 by 160 dp converted to pixels.
                Glide.with(AffairDetailListActivity.this)
                        .load(BitmapUtils.getThumbnail(bean.getThumbnail()))
                        .placeholder(R.drawable.system_default_icon)
                        .override(DensityUtils.dip2px(AffairDetailListActivity.this, 300), DensityUtils.dip2px
                                (AffairDetailListActivity.this, 160))
                        .into((ImageView) holder.getView(R.id.iv_item_lv_img));
                holder.setText(R.id.tv_item_lv_desc, bean.getDescription());
                // bean is final so the listener opens the detail screen for this row's own id,
                // passing FLAG 2 and the readAll title.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AffairDetailListActivity.this, IndustryDetailActivity.class);
                        intent.putExtra("FLAG", 2);
                        intent.putExtra("web_title", getResources().getString(R.string.readAll));
                        intent.putExtra("whos", bean.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        mWrapper = new LoadMoreWrapper<>(this, arrayAdapter);
        rv_affair_detail_list.setAdapter(mWrapper);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_affair_detail_list;
    }

    @Override
    public void showMessage(String json) {
        rv_affair_detail_list.setVisibility(View.VISIBLE);
        // A null or empty list leaves the current rows and paging untouched and only stops the
        // spinner.
        AffairDetailListBean messageBean = JSONObject.parseObject(json, AffairDetailListBean.class);
        List<AffairDetailListBean.ListBean> contents = messageBean.getList();
        AffairDetailListBean.PageBean pageBean = messageBean.getPage();
        if (contents != null && contents.size() > 0) {
            // The page number is read from the request object, not from the response.
            if (1 == mApi.getPage()) {
                mAffairDetails.clear();
            }
            mAffairDetails.addAll(contents);
            mWrapper.notifyDataSetChanged();
            if (pageBean != null) {
                // Server paging overrides the local counters. For example, 2 of 3 installs the
                // loading footer, while 3 of 3 switches the wrapper to status 2.
                mCurrentPage = pageBean.getCurrent_page();
                mTotalPage = pageBean.getPage_count();
                if (mTotalPage > mCurrentPage) {
                    View loadMoreView = getLayoutInflater().inflate(R.layout.default_bottom_loading,
                            rv_affair_detail_list, false);
                    mWrapper.setLoadMoreView(loadMoreView);
                } else {
                    mWrapper.changeStatus(2);
                }
            }
        }
        // Runs for every response, empty or not, so the refresh indicator always stops.
        asrl_affair_detail_list.setRefreshing(false);
    }

    @Override
    public void showErrorMessage(String msg) {
        // On failure the rows are kept, and a page counter already raised by load-more is not
        // rolled back.
        asrl_affair_detail_list.setRefreshing(false);
    }


    @Override
    public Loader<AffairDetailListPresenter> onCreateLoader(int id, Bundle args) {
        // The loader calls this factory to build the presenter bound to this activity.
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new AffairDetailListPresenter(AffairDetailListActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<AffairDetailListPresenter> loader, AffairDetailListPresenter data) {
        // Attaches this view to the delivered presenter, then builds a fresh request for the
        // stored affair id with progress display turned off.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new AffairDetailListApi();
        mApi.setPage(mCurrentPage);
        mApi.setShowProgress(false);
        mApi.setRxAppCompatActivity(this);
        mApi.setPid(mAffairId);
        mPresenter.setApi(mApi);
        // The request is set on the presenter before this line, so the refresh it starts has an
        // API to use.
        asrl_affair_detail_list.autoRefresh();
    }

    @Override
    public void onLoaderReset(Loader<AffairDetailListPresenter> loader) {
        // Drops the presenter reference when the loader is reset.
        mPresenter = null;
    }
}
