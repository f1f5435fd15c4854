/*
 * Shows a paged list of demand entries with pull-to-refresh, load-more and an empty view that
 * opens a publish screen. setLogic first fills the list from a locally cached response and then
 * requests the first page. Each server reply arrives in onNext, which merges it into mDemands,
 * re-caches the raw JSON and updates the paging counters that the load-more listener reads. A
 * refresh can come from a swipe, from a "BUSDYNA" broadcast noticed on resume, from an RxBus
 * message, or from a successful result of the publish screen. setAdapters must create mWrapper
 * before initEvent runs and before any reply comes back, since both use it.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.adapter.base.wrapper.EmptyWrapper;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.NormalDecoration;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.business.other.IssueProvideActivity;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.invitation.api.DemandApi;
import com.welvira.jkhz.modules.person.bean.DemandBean;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as its own HttpOnNextListener, so every request sent through mHttpManager reports back to
 * onNext or onError here.
 */
@Deprecated
public class DemandActivity extends AbsBaseActivity implements HttpOnNextListener {
    /**
     * Butter Knife fills these view fields, so they must not be private.
     */
    @BindView(R.id.asrl_demand_list)
    AutoSwipeRefreshLayout asrl_demand_list;
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;

    @BindView(R.id.rv_demand_list)
    RecyclerView rv_demand_list;

    /**
     * Backing list handed to the row adapter; the cache load and onNext change it and then call
     * mWrapper.notifyDataSetChanged().
     */
    private List<DemandBean.ListBean> mDemands = new ArrayList<>();
    private HttpManager mHttpManager;
    private DemandApi mApi;
    /**
     * Outermost adapter, wrapping an EmptyWrapper that wraps the row adapter; it stays null until
     * setAdapters runs.
     */
    private LoadMoreWrapper mWrapper;
    /**
     * Request code for the publish screen opened from the empty view; onActivityResult matches on
     * it.
     */
    private static final int REQUEST_CODE = 202;

    private BroadcastReceiver mReceiver;
    /**
     * Set when a "BUSDYNA" broadcast carries the value 1; onResume then triggers a refresh.
     */
    private boolean isDelete;
    /**
     * RxBus subscription made in setLogic, kept so onDestroy can cancel it.
     */
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so it also hears broadcasts while the
        // activity is paused; it just records the flag and leaves the refresh to onResume.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.i(TAG, "=========== " + intent.getIntExtra("BUSDYNA", 0));
                if (intent != null && 1 == intent.getIntExtra("BUSDYNA", 0)) {
                    isDelete = true;
                }
            }
        };
        registerReceiver(mReceiver, new IntentFilter("BUSDYNA"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isDelete && asrl_demand_list != null) {
            asrl_demand_list.autoRefresh();
        }
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    protected void initLoaderManager() {
        // Both are needed before setLogic and initEvent send requests; mApi also holds the page
        // number that onNext reads back.
        mApi = new DemandApi();
        mHttpManager = new HttpManager(this, this);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {
        // The adapters must exist first, because the cache path below notifies mWrapper.
        setAdapters();
        //读取缓存
        Entry demand = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "r=moments/my-reward");
        // Shows the last saved response at once, before the network answers; the key is the same
        // one onNext saves under and a refresh deletes.
        if (demand != null) {
            DemandBean tempBean = JSONObject.parseObject(demand.getJson(), DemandBean.class);
            List<DemandBean.ListBean> list = tempBean.getList();
            if (list != null && list.size() > 0) {
                mDemands.addAll(list);
                mWrapper.notifyDataSetChanged();
                rv_demand_list.setVisibility(View.VISIBLE);
            }
        }

        //接受消息 刷新页面
        mSubscription = RxBus.getDefault().toObservable(Message.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        if (200 == message.getCode() && TextUtils.equals("BFriendDetailActivity", message.getObject().toString())) {
                            if (asrl_demand_list != null) {
                                asrl_demand_list.autoRefresh();
                            }

                        }
                    }
                });
        // First request; its reply lands in onNext.
        mHttpManager.doHttpActivityDealWithNo(mApi);
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(DemandActivity.this);
            }
        });

        asrl_demand_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onNext replace the list instead of appending, and the
                // cached copy is dropped until onNext saves the new reply.
                mApi.setPage(1);
                mHttpManager.doHttpActivityDealWithNo(mApi);
                //清空缓存
                YaoyueManager.getInstance().delete(Constant.URL_FIXTURE + "r=moments/my-reward");
            }
        });

        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mCurrentPage and mTotalPage come from the base class and onNext sets them.
                // Example: with 3 pages and page 2 loaded, the counter becomes 3 and page 3 is
                // requested; after page 3 it becomes 4 and no request is sent.
                mCurrentPage++;
                if (mCurrentPage <= mTotalPage) {
                    mApi.setPage(mCurrentPage);
                    mHttpManager.doHttpActivityDealWithNo(mApi);
                }
            }
        });
    }

    @Override
    protected void setAdapters() {
        // Kept hidden until cached or fetched rows arrive.
        rv_demand_list.setVisibility(View.GONE);
        rv_demand_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds 5 dp spacing in a light colour between rows.
        rv_demand_list.addItemDecoration(new NormalDecoration(LinearLayoutManager.VERTICAL,
                DensityUtils.dip2px(this, 5), DensityUtils.dip2px(this, 5), "#F1F6F9"));
        rv_demand_list.setHasFixedSize(true);

        CommonAdapter<DemandBean.ListBean> commadapter = new CommonAdapter<DemandBean.ListBean>(this, R.layout.person_provide_item, mDemands) {
            @Override
            protected void convert(ViewHolder holder, DemandBean.ListBean bean, int position) {
                // Loads a thumbnail of the avatar, first at a tenth of its size, with a
                // placeholder while loading.
                Glide.with(MyApplication.sContext).
                        load(BitmapUtils.getThumbnail(bean.getAvatar()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.default_icon_bg)
                        .into((ImageView) holder.getView(R.id.iv_item_photo_invitation));
                holder.setText(R.id.tv_item_name_invitation, bean.getNickname());
                TextView tv_item_company_invitation = (TextView) holder.getView(R.id.tv_item_company_invitation);
                tv_item_company_invitation.setText(bean.getCompany());
                // The company line is hidden when empty so no blank row shows.
                if (TextUtils.isEmpty(bean.getCompany())) {
                    tv_item_company_invitation.setVisibility(View.GONE);
                } else {
                    tv_item_company_invitation.setVisibility(View.VISIBLE);
                }
                holder.setText(R.id.tv_item_role_invitation, bean.getTag_identity_name());
                TextView tv_item_label_invitation = (TextView) holder.getView(R.id.tv_item_label_invitation);
                if (TextUtils.isEmpty(bean.getItem_name())) {
                    tv_item_label_invitation.setVisibility(View.GONE);
                } else {
                    tv_item_label_invitation.setVisibility(View.VISIBLE);
                    tv_item_label_invitation.setText(bean.getItem_name());
                }
                TextView tv_item_content_invitation = (TextView) holder.getView(R.id.tv_item_content_invitation);
                tv_item_content_invitation.setText(bean.getSummary());
                // An empty creation time is passed as 0 instead of being parsed; a non-numeric
                // value would make Long.valueOf throw NumberFormatException.
                holder.setText(R.id.tv_item_time_invitation, FormatTimeUtil.getDistanceSecond(TextUtils.isEmpty(bean.getCreated_at()) ? 0 : Long.valueOf(bean.getCreated_at())));
                View checkBox = holder.getView(R.id.cb_item_locate_invitation);
                // The checkbox from the shared row layout is always hidden in this list.
                checkBox.setVisibility(View.GONE);
            }
        };
        commadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the detail screen with flag 1 and the entry's id under "whos".
                Intent intent = new Intent(DemandActivity.this, IndustryActivity.class);
                DemandBean.ListBean bean = mDemands.get(position);
                intent.putExtra("flag", 1);
                intent.putExtra("whos", bean.getId());
                startActivity(intent);
            }

            @Override
            public void onClick(View view, int action, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The row adapter is wrapped twice, first with an empty view whose button opens the
        // publish screen and then with the load-more wrapper that becomes mWrapper; all
        // notifications go to the outer one.
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(commadapter);
        View empryView = LayoutInflater.from(this).inflate(R.layout.self_null_provide, rv_demand_list, false);
        empryView.findViewById(R.id.tv_issue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back in onActivityResult under REQUEST_CODE.
                startActivityForResult(new Intent(DemandActivity.this, IssueProvideActivity.class), REQUEST_CODE);
            }
        });
        emptyWrapper.setEmptyView(empryView);
        mWrapper = new LoadMoreWrapper<>(this, emptyWrapper);
        rv_demand_list.setAdapter(mWrapper);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_demand;
    }

    @Override
    public void onNext(String result, String method) {
        LogUtils.i(TAG, "=========" + result);
        // The raw JSON string is parsed here and is also what gets cached below.
        DemandBean mBean = JSONObject.parseObject(result, DemandBean.class);
        List<DemandBean.ListBean> tempList = mBean.getList();
        // A non-empty first page replaces the list and later pages append; an empty or missing
        // list clears mDemands whatever the page.
        if (tempList != null && tempList.size() > 0) {
            if (mApi.getPage() == 1) {
                mDemands.clear();
            }
            mDemands.addAll(tempList);
        } else {
            mDemands.clear();
        }

        // Stores the raw reply under the key setLogic reads, so the cache holds the latest page
        // received.
        YaoyueManager.getInstance().saveEntry(new Entry(result, Constant.URL_FIXTURE + "r=moments/my-reward"));
        mWrapper.notifyDataSetChanged();
        DemandBean.PageBean pageBean = mBean.getPage();
        if (pageBean != null) {
            // Server paging drives the footer: current 1 of 3 shows the loading view, current 3 of
            // 3 switches the wrapper to status 2. With no page object the old counters stay.
            mCurrentPage = pageBean.getCurrent_page();
            mTotalPage = pageBean.getPage_count();
            if (mCurrentPage < mTotalPage) {
                mWrapper.setLoadMoreView(getLayoutInflater().inflate(R.layout.default_bottom_loading, rv_demand_list, false));
            } else {
                mWrapper.changeStatus(2);
            }
        }
        rv_demand_list.setVisibility(View.VISIBLE);
        // Stops the spinner started by a swipe or autoRefresh.
        asrl_demand_list.setRefreshing(false);
    }

    @Override
    public void onError(Object error) {
        // Shows the error text and stops the spinner; the list and counters stay as they were.
        showSnackbarUtil(error.toString());
        asrl_demand_list.setRefreshing(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only when the publish screen finished with RESULT_OK and a true "SUCCESS"
        // extra.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("SUCCESS", false)) {
                asrl_demand_list.autoRefresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mReceiver);
        // mSubscription is null if setLogic never ran, hence the check.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
