/*
 * Shows who claimed rewards from a shared moment, with the remaining red-packet balance, and sends
 * a recharge request when another screen returns a result. A loader supplies the presenter, and
 * onLoadFinished builds the request object, hands it to the presenter and starts the first
 * refresh. Pull-to-refresh, load-more and recharge all reuse that one request object, setting its
 * page and flag before calling the presenter's onStart. The list reply is handled by showMessage,
 * a recharge reply by showCharge, and failures by showErrorMessage.
 */
package com.welvira.jkhz.modules.person.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.adapter.base.wrapper.EmptyWrapper;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.modules.person.api.ShareDetailApi;
import com.welvira.jkhz.modules.person.bean.ShareDetailBean;
import com.welvira.jkhz.modules.person.presenter.ShareDetailPresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.FormatTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareDetailActivity extends AbsBaseActivity<ShareDetailPresenter>
        implements LoaderManager.LoaderCallbacks<ShareDetailPresenter> {

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.asrl_share_detail_list)
    AutoSwipeRefreshLayout asrl_share_detail_list;//刷新
    @BindView(R.id.rv_share_detail_list)
    RecyclerView rv_share_detail_list;//领取列表
    @BindView(R.id.tv_hongbao_no)
    TextView tv_hongbao_no;//红包无
    @BindView(R.id.rl_share_have_money)
    RelativeLayout rl_share_have_money;//分享得红包

    /**
     * onActivityResult sends a recharge only when a result carries this request code, RESULT_OK
     * and non-null data.
     */
    private static final int FILL_QUEST_CODE = 101;
    /**
     * One request object is shared by refresh, load-more and recharge. It is created in
     * onLoadFinished, so it stays null until the loader delivers the presenter.
     */
    private ShareDetailApi mApi;
    /**
     * Recharge amount from the returned intent, kept so showCharge can show it as the new balance.
     */
    private String mMoney;
    /**
     * Outermost adapter, wrapping the empty-view wrapper. It is created in setAdapters and must
     * exist before initEvent attaches the load-more listener.
     */
    private LoadMoreWrapper mWrapper;
    private String mMomentId = "";  //传递的 moments_id

    /**
     * Backing list shared with the adapter. It is changed in place, so the rows update after
     * notifyDataSetChanged.
     */
    private List<ShareDetailBean.ListBean> mShareDetails = new ArrayList<>();

    @Override
    protected void initLoaderManager() {
        // Loader id 15 identifies the presenter loader: onCreateLoader builds it and
        // onLoadFinished receives the presenter.
        getSupportLoaderManager().initLoader(15, null, this);
    }

    @Override
    protected void getIntents() {
        // getStringExtra returns null when the extra is absent, which replaces the empty default.
        mMomentId = getIntent().getStringExtra("MOMENTS_ID");
    }

    @Override
    protected void setLogic() {
        setAdapters();
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(ShareDetailActivity.this);
            }
        });

        asrl_share_detail_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mApi.setShowProgress(false);
                // Going back to page 1 makes showMessage clear the old rows before it adds the new
                // ones.
                mCurrentPage = 1;
                mApi.setPage(mCurrentPage);
                mApi.setFlag(0);//分享得红包=0,充值=1
                mPresenter.onStart();
            }
        });

        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mApi.setShowProgress(false);
                mApi.setFlag(0);//分享得红包=0,充值=1
                // The page is advanced before the bound check, so past the last page nothing is
                // fetched. For example, page 3 of 3 becomes 4 and no request is sent.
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
        rv_share_detail_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_share_detail_list.setHasFixedSize(true);

        // Each row shows the nickname, the reward, a fixed success status and the claim time
        // formatted by FormatTimeUtil.
        CommonAdapter<ShareDetailBean.ListBean> adapter = new CommonAdapter<ShareDetailBean.ListBean>(this, R.layout.share_detail_item, mShareDetails) {
            @Override
            protected void convert(ViewHolder holder, ShareDetailBean.ListBean shareDetailBean, int position) {
                holder.setText(R.id.tv_item_share_name, shareDetailBean.getNickname());
                holder.setText(R.id.tv_item_share_count, shareDetailBean.getReward() + "");
                holder.setText(R.id.tv_item_share_status, "领取成功");
                holder.setText(R.id.tv_item_share_time, FormatTimeUtil.strToDateLong(shareDetailBean.getClaimed_at()));
            }
        };

        // The wrapping order is item adapter, then empty view, then load-more footer, and the
        // RecyclerView gets the outermost one.
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(getLayoutInflater().inflate(R.layout.normal_null_data, rv_share_detail_list, false));
        mWrapper = new LoadMoreWrapper<>(this, emptyWrapper);

        rv_share_detail_list.setAdapter(mWrapper);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_share_detail;
    }

    //领取详情和红包余额
    @Override
    public void showMessage(String msg) {
        ShareDetailBean detailsBean = JSONObject.parseObject(msg, ShareDetailBean.class);

        rv_share_detail_list.setVisibility(View.VISIBLE);
        // The balance is refreshed on every list reply, even when the reply has no rows.
        setVisibility(detailsBean.getRemained());//红包余额赋值

        List<ShareDetailBean.ListBean> shareDetails = detailsBean.getList();
        ShareDetailBean.PageBean pageBean = detailsBean.getPage();

        // An empty or missing page leaves the current rows untouched. Page 1 replaces the rows,
        // and any later page appends to them.
        if (shareDetails != null && shareDetails.size() > 0) {
            if (mApi.getPage() == 1) {
                mShareDetails.clear();
            }

            mShareDetails.addAll(shareDetails);
            mWrapper.notifyDataSetChanged();
        }

        // Server page numbers overwrite the local counters. For example, current_page 2 with
        // page_count 5 adds the loading footer, since 2 < 5.
        if (pageBean != null) {
            mCurrentPage = pageBean.getCurrent_page();
            mTotalPage = pageBean.getPage_count();

            if (mCurrentPage < mTotalPage) {
                mWrapper.setLoadMoreView(getLayoutInflater().inflate(R.layout.default_bottom_loading, rv_share_detail_list, false));
            }
        }

        // Stops the spinner whether or not any rows arrived.
        asrl_share_detail_list.setRefreshing(false);
    }

    /**
     * -----------------------充值----------------------
     */
    public void showCharge(String msg) {
        showSnackbarUtil(msg);

        sendDynamicBroadcast();
        // The shown balance is the recharge amount stored in onActivityResult, parsed as a float.
        setVisibility(Float.valueOf(mMoney));
    }

    @Override
    public void showErrorMessage(String msg) {
        showSnackbarUtil(msg);
        // Stops the spinner so a new pull can start after a failure.
        asrl_share_detail_list.setRefreshing(false);
    }

    @Override
    public Loader<ShareDetailPresenter> onCreateLoader(int i, Bundle bundle) {
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new ShareDetailPresenter(ShareDetailActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<ShareDetailPresenter> loader, ShareDetailPresenter shareDetailPresenter) {
        // Attaches this screen, then builds the request with the moment id and hands it over.
        // autoRefresh comes last, because the refresh listener reads mApi.
        mPresenter = shareDetailPresenter;
        mPresenter.onViewAttached(this);

        mApi = new ShareDetailApi();
        mApi.setShowProgress(false);
        mApi.setRxAppCompatActivity(this);
        mApi.setMoments_id(mMomentId);//赋值
        mPresenter.setApi(mApi);

        asrl_share_detail_list.autoRefresh();
    }

    @Override
    public void onLoaderReset(Loader<ShareDetailPresenter> loader) {
        // Drops the presenter reference when the loader is reset.
        mPresenter = null;
    }

    /**
     * 红包余额显示
     *
     * @param moeny 红包余额
     */
    private void setVisibility(float moeny) {
        // A positive balance fills the hongbao_surplus_money format string. Zero or a negative
        // value shows the hongbao_no_money text.
        if (moeny > 0) {
            tv_hongbao_no.setText(String.format(getString(R.string.hongbao_surplus_money), moeny));
        } else {
            tv_hongbao_no.setText(R.string.hongbao_no_money);
        }
    }

    /**
     * 充值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (FILL_QUEST_CODE == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            // Flag 1 marks a recharge. Type, count and total come from the returned intent's
            // extras.
            mApi.setFlag(1);//赋值,分享得红包=0,充值=1
            mApi.setType(data.getStringExtra("TYPE"));
            mApi.setNum(data.getStringExtra("NUM"));
            mMoney = data.getStringExtra("MONEY");
            mApi.setTotal(mMoney);

            mPresenter.onStart();
            mApi.setShowProgress(true);
        }
    }

}
