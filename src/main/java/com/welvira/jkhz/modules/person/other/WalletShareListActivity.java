/*
 * Shows a paged, pull-to-refresh list of share records parsed from JSON, and opens
 * ShareDetailActivity for the tapped row. A loader supplies the presenter. onLoadFinished then
 * builds the page-carrying API object, hands it to the presenter and starts a refresh.
 * Swipe-refresh and load-more set the page on mApi before calling mPresenter.onStart(). Results
 * come back through showMessage, which merges rows into mWalletShareLists and updates the
 * inherited mCurrentPage and mTotalPage that the load-more listener checks.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.adapter.base.wrapper.EmptyWrapper;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.modules.person.api.WalletShareListApi;
import com.welvira.jkhz.modules.person.bean.WalletShareListBean;
import com.welvira.jkhz.modules.person.presenter.WalletShareListPresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class WalletShareListActivity extends
        AbsBaseActivity<WalletShareListPresenter> implements
        LoaderManager.LoaderCallbacks<WalletShareListPresenter> {
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.rv_wallet_share_list)
    RecyclerView rv_wallet_share_list;
    @BindView(R.id.asrl_wallet_share_list)
    AutoSwipeRefreshLayout asrl_wallet_share_list;

    /**
     * Holds the page number to request; refresh, load-more and showMessage all read or write it,
     * and it stays null until onLoadFinished runs.
     */
    private WalletShareListApi mApi;
    /**
     * Backing list handed to the adapter, so it is only cleared and appended in place, never
     * replaced; a new list would leave the adapter showing the old one.
     */
    private List<WalletShareListBean.ListBean> mWalletShareLists = new ArrayList<>();
    /**
     * Outermost adapter, wrapping an EmptyWrapper that wraps the row adapter; change notifications
     * and load-more status go through it.
     */
    private LoadMoreWrapper mWrapper;

    @Override
    protected void initLoaderManager() {
        // The presenter arrives asynchronously in onLoadFinished, so mPresenter and mApi are unset
        // until then.
        getSupportLoaderManager().initLoader(14, null, this);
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
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(WalletShareListActivity.this);
            }
        });
        asrl_wallet_share_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes showMessage clear the old rows before appending the fresh ones.
                mApi.setPage(1);
                mPresenter.onStart();
            }
        });
        // Relies on setAdapters having already created mWrapper, otherwise this call throws a
        // NullPointerException.
        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the bound check, so once the last page is loaded no
                // request is sent; showMessage later resets it from the server's current_page.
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
        rv_wallet_share_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_wallet_share_list.setHasFixedSize(true);
        CommonAdapter adapter = new CommonAdapter<WalletShareListBean.ListBean>(this, R.layout.wallet_share_list_item,
                mWalletShareLists) {
            @Override
            protected void convert(ViewHolder holder, final WalletShareListBean.ListBean data, int pos) {
                // The thumbnail of the first picture is loaded only when the list is non-null and
                // non-empty.
                if (data.getPictures() != null && data.getPictures().size() > 0) {
                    Glide.with(WalletShareListActivity.this).load(
                            BitmapUtils.getThumbnail(data.getPictures().get(0))).thumbnail(0.01f).error(R.drawable
                            .default_icon_bg).into((ImageView) holder.getView(R.id.iv_item_img));
                }
                holder.setText(R.id.tv_item_content, data.getContent());
                holder.setText(R.id.tv_item_detail_one, data.getHits() + getResources().getString(R.string.yaoyue_hongbao_look));
                holder.setText(R.id.tv_item_detail_two, data.getClaimed() + getResources().getString(R.string.yaoyue_hongbao_have));
                // Builds "leave" text + remained + suffix, coloring the start of the remained
                // value through format.
                format((TextView) holder.getView(R.id.tv_item_detail_three), getResources().getString(R.string
                        .yaoyue_hongbao_leave), data.getRemained(), getResources().getString(R.string
                        .yaoyue_hongbao_leave_per));
                // updated_at is parsed as a long, so a non-numeric value throws
                // NumberFormatException.
                holder.setText(R.id.tv_item_time, FormatTimeUtil.getDistanceSecond(Long.valueOf(data.getUpdated_at())));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(WalletShareListActivity.this, ShareDetailActivity.class);
                        // The detail screen receives the row's moments id under the "MOMENTS_ID"
                        // key.
                        intent.putExtra("MOMENTS_ID", data.getMoments_id());
                        startActivity(intent);
                    }
                });
            }
        };

        EmptyWrapper emptyWrapper = new EmptyWrapper<WalletShareListBean.ListBean>(adapter);
        // The empty-state view is inflated without attaching, because the wrapper places it
        // itself.
        emptyWrapper.setEmptyView(getLayoutInflater().inflate(R.layout.normal_null_data, rv_wallet_share_list, false));
        mWrapper = new LoadMoreWrapper<>(this, emptyWrapper);
        mWrapper.setLoadMoreView(getLayoutInflater().inflate(R.layout.default_bottom_loading, rv_wallet_share_list,
                false));
        rv_wallet_share_list.setAdapter(mWrapper);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_share_list;
    }

    @Override
    public void showMessage(String msg) {
        rv_wallet_share_list.setVisibility(View.VISIBLE);
        // The whole response body is parsed into one bean holding a row list and optional paging
        // info.
        WalletShareListBean data = JSONObject.parseObject(msg, WalletShareListBean.class);
        List<WalletShareListBean.ListBean> list = data.getList();
        WalletShareListBean.PageBean page = data.getPage();
        // An empty or missing list leaves the current rows untouched, even on a refresh.
        if (list != null && list.size() > 0) {
            // Page 1 replaces the contents and any later page appends, so refresh and load-more
            // share this path.
            if (mApi.getPage() == 1) {
                mWalletShareLists.clear();
            }
            mWalletShareLists.addAll(list);
            mWrapper.notifyDataSetChanged();
        }
        if (page != null) {
            mCurrentPage = page.getCurrent_page();
            mTotalPage = page.getPage_count();
            // For example current_page 2 of page_count 3 gives status 1, and 3 of 3 gives status
            // 2.
            if (mCurrentPage < mTotalPage) {
                mWrapper.changeStatus(1);
            } else {
                mWrapper.changeStatus(2);
            }
        }
        // The refresh spinner is stopped on every successful response, whether or not rows
        // arrived.
        asrl_wallet_share_list.setRefreshing(false);
    }

    @Override
    public void showErrorMessage(String msg) {
        // On error only the spinner stops, and the rows already shown stay visible.
        asrl_wallet_share_list.setRefreshing(false);
    }

    @Override
    public Loader<WalletShareListPresenter> onCreateLoader(int i, Bundle bundle) {
        // The factory builds the presenter once, and the loader hands it back through
        // onLoadFinished.
        return new PresenterLoader<>(this, new PresenterFactory<WalletShareListPresenter>() {
            @Override
            public WalletShareListPresenter create() {
                return new WalletShareListPresenter(WalletShareListActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<WalletShareListPresenter> loader, WalletShareListPresenter data) {
        mPresenter = data;
        mPresenter.onViewAttached(this);
        // A new API object is created on every load finish and starts at the current mCurrentPage,
        // with no progress dialog.
        mApi = new WalletShareListApi();
        mApi.setPage(mCurrentPage);
        mApi.setShowProgress(false);
        mApi.setRxAppCompatActivity(this);
        mPresenter.setApi(mApi);
        // Starts the first fetch once presenter and API are wired together.
        asrl_wallet_share_list.autoRefresh();
    }

    @Override
    public void onLoaderReset(Loader<WalletShareListPresenter> loader) {
        // Drops the presenter reference when the loader resets.
        mPresenter = null;
    }

    // Shows a + b + c, with the first one or two characters of b in red
    private void format(TextView tv, String a, String b, String c) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(a + b + c);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F43530"));
        // For example, with a of length 3 and b "7" the span covers 3 to 4; with b "25" or "250"
        // it covers 3 to 5, so only "25" turns red.
        int start = a.length();
        int end;
        if (b.length() == 1) {
            end = start + 1;
        } else {
            end = start + 2;
        }
        spannableStringBuilder.setSpan(foregroundColorSpan, start, end, Spannable
                .SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(spannableStringBuilder);

    }
}
