/*
 * Shows either system messages or, when the intent's "FLAG" is 1, industry articles in one paged,
 * pull-to-refresh list. setLogic first shows any cached JSON for the chosen endpoint. The loader
 * then delivers a SystemInfoPresenter, and onLoadFinished builds a SystemInfoApi starting at page
 * "1" and triggers the first refresh. Responses come back through showMessage, which parses them
 * with the bean for the mode, replaces or appends rows and updates the paging counters. In
 * industry mode an RxBus subscription reloads the list after certain bus messages, and onDestroy
 * disposes it.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.comm.WebActivity;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.message.bean.IndustryInfoBean;
import com.welvira.jkhz.modules.person.api.SystemInfoApi;
import com.welvira.jkhz.modules.person.bean.SystemInfoBean;
import com.welvira.jkhz.modules.person.presenter.SystemInfoPresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @class describe 系统消息
 */
public class SystemInfoActivity extends AbsBaseActivity<SystemInfoPresenter> implements LoaderManager.LoaderCallbacks<SystemInfoPresenter>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shows mTitle in industry mode; its left button closes the activity.
     */
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.rv_system_info)
    RecyclerView rv_system_info;
    @BindView(R.id.asrl_system_info)
    AutoSwipeRefreshLayout asrl_system_info;
    /**
     * Created only in onLoadFinished, so refresh and load-more need the loader to have finished
     * first; its page string decides whether showMessage replaces or appends rows.
     */
    private SystemInfoApi mApi;
    /**
     * Every check is 1 == mFlag, so any other value, including the default, selects system-message
     * mode.
     */
    private int mFlag = 0;               //0代表系统消息,1代表行业新的
    /**
     * Read from the "web_title" extra; null when that extra is absent.
     */
    private String mTitle = "";          //当为行业消息的时候,显示的标题!

    //系统消息的相关数据-----------------------------------------------------
    private LoadMoreWrapper mWrapper;
    /**
     * Only one of the two lists is bound to an adapter, chosen by mFlag when setAdapters runs; the
     * other stays empty.
     */
    private List<SystemInfoBean.ListBean> mSystemInfos = new ArrayList<>();//消息

    //行业新的的相关数据------------------------------------------------------
    private List<IndustryInfoBean.ListBean> mIndustries = new ArrayList<>();

    /**
     * Created in setLogic and used again by showMessage to parse network responses.
     */
    private Gson mGson;
    /**
     * Assigned only in industry mode, so it stays null in system mode; released in onDestroy.
     */
    private Subscription mRxSubscription;

    @Override
    protected void getIntents() {
        // Defaults to 0 when the extra is missing, which selects system-message mode.
        mFlag = getIntent().getIntExtra("FLAG", 0);
        mTitle = getIntent().getStringExtra("web_title");
        LogUtils.i(TAG, "=====72=====" + mFlag);
    }

    @Override
    protected void setLogic() {
        // The wrapper must exist before the cache branches below call
        // mWrapper.notifyDataSetChanged.
        setAdapters();
        mGson = new Gson();
        if (1 == mFlag) {
            toolbar.setText(mTitle);
            // The cache is keyed by endpoint URL, so a previous response can be shown before the
            // network load.
            Entry retEntry = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE +"r=cms-articles/articles-by-hot");
            if (null != retEntry) {
                // The cached JSON is parsed with the same bean as network data; an empty or null
                // list leaves the rows unchanged.
                IndustryInfoBean ret = mGson.fromJson(retEntry.getJson(), IndustryInfoBean.class);
                List<IndustryInfoBean.ListBean> list = ret.getList();
                if (null != list && list.size() > 0) {
                    mIndustries.clear();
                    mIndustries.addAll(list);
                    mWrapper.notifyDataSetChanged();
                }
            }
        } else {
            Entry retEntry = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE +"r=user/message-list");
            if (null != retEntry) {
                SystemInfoBean ret = mGson.fromJson(retEntry.getJson(), SystemInfoBean.class);
                List<SystemInfoBean.ListBean> list = ret.getList();
                if (null != list && list.size() > 0) {
                    mSystemInfos.clear();
                    mSystemInfos.addAll(list);
                    mWrapper.notifyDataSetChanged();
                }
            }
        }
        if (1 == mFlag) {
            // Subscribed only in industry mode; it listens for every Message on the default bus.
            mRxSubscription = RxBus.getDefault().toObservable(Message.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Action1<Message>() {
                        @Override
                        public void call(final Message message) {
                            // Reacts only to code 200 with an object whose string form is
                            // "IndustryActivity"; all other messages are ignored.
                            if (200 == message.getCode() && TextUtils.equals("IndustryActivity", message.getObject().toString())) {
                                // Waits 1500 ms and then starts the refresh on the main thread;
                                // the timer emits once.
                                Observable.timer(1500, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<Long>() {
                                            @Override
                                            public void call(Long aLong) {
                                                asrl_system_info.autoRefresh();
                                            }
                                        });
                            }
                        }
                    });
        }
    }

    @Override
    protected void initEvent() {
        asrl_system_info.setOnRefreshListener(this);
        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before the bound check. With current 2 and total 3 it
                // becomes 3 and page "3" is requested. With current 3 and total 3 it becomes 4,
                // nothing is sent, and the counter stays at 4 until a response resets it.
                mCurrentPage++;
                if (mCurrentPage <= mTotalPage) {
                    // Sent as a string; showMessage compares this same value with "1".
                    mApi.setPage(mCurrentPage + "");
                    mPresenter.onStart();
                }
            }
        });
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(SystemInfoActivity.this);
            }
        });
    }

    @Override
    protected void setAdapters() {
        // Vertical, non-reversed list whose size is treated as fixed.
        rv_system_info.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_system_info.setHasFixedSize(true);
        if (1 == mFlag) {
            //行业动态的相关
            CommonAdapter<IndustryInfoBean.ListBean> mIndustryAdapter = new CommonAdapter<IndustryInfoBean.ListBean>(this, R.layout.sytem_info_item, mIndustries) {
                @Override
                protected void convert(ViewHolder holder, final IndustryInfoBean.ListBean bean, int position) {
                    // created_at must be a numeric string, because Long.valueOf throws otherwise;
                    // the same value feeds the hour and day labels.
                    holder.setText(R.id.tv_system_time, FormatTimeUtil.getDistanceHour(Long.valueOf(bean.getCreated_at())));
                    holder.setText(R.id.tv_item_lv_title, bean.getTitle());
                    holder.setText(R.id.tv_item_lv_month, FormatTimeUtil.getDistanceDay(Long.valueOf(bean.getCreated_at())));
                    // The image is requested at 300×160 dp converted to pixels, with a default
                    // icon shown until it loads.
                    Glide.with(SystemInfoActivity.this)
                            .load(BitmapUtils.getThumbnail(bean.getThumbnail()))
                            .placeholder(R.drawable.system_default_icon)
                            .override(DensityUtils.dip2px(SystemInfoActivity.this, 300), DensityUtils.dip2px(SystemInfoActivity.this, 160))
                            .into((ImageView) holder.getView(R.id.iv_item_lv_img));
                    holder.setText(R.id.tv_item_lv_desc, bean.getDescription());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens IndustryActivity with flag 56 and passes the article's moments
                            // id under "whos".
                            Intent intent = new Intent(SystemInfoActivity.this,IndustryActivity.class);
                            intent.putExtra("flag", 56);
                            intent.putExtra("whos",bean.getMoments_id());
                            startActivity(intent);
                        }
                    });
                }
            };
            // The RecyclerView gets this wrapper instead of the raw adapter, so the footer and
            // load-more callbacks come from it.
            mWrapper = new LoadMoreWrapper<>(this, mIndustryAdapter);
        } else {
            //系统消息的相关
            CommonAdapter<SystemInfoBean.ListBean> mAdapter = new CommonAdapter<SystemInfoBean.ListBean>(this, R.layout.sytem_info_item, mSystemInfos) {
                @Override
                protected void convert(ViewHolder holder, final SystemInfoBean.ListBean bean, int position) {
                    holder.setText(R.id.tv_system_time, FormatTimeUtil.getDistanceHour(Long.valueOf(bean.getCreated_at())));
                    holder.setText(R.id.tv_item_lv_title, bean.getTitle());
                    holder.setText(R.id.tv_item_lv_month, FormatTimeUtil.getDistanceDay(Long.valueOf(bean.getCreated_at())));
                    Glide.with(SystemInfoActivity.this)
                            .load(BitmapUtils.getThumbnail(bean.getImage_url()))
                            .placeholder(R.drawable.system_default_icon)
                            .override(DensityUtils.dip2px(SystemInfoActivity.this, 300), DensityUtils.dip2px(SystemInfoActivity.this, 160))
                            .into((ImageView) holder.getView(R.id.iv_item_lv_img));
                    holder.setText(R.id.tv_item_lv_desc, bean.getSummary());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens WebActivity with FLAG 2, passing the row's title and content
                            // URL.
                            Intent intent = new Intent(SystemInfoActivity.this, WebActivity.class);
                            intent.putExtra("FLAG", 2);
                            intent.putExtra("web_title", bean.getTitle());
                            intent.putExtra("web_url", bean.getContent_url());
                            startActivity(intent);
                        }
                    });
                }
            };
            mWrapper = new LoadMoreWrapper<>(this, mAdapter);
        }
        // Set once; later data changes only notify this wrapper.
        rv_system_info.setAdapter(mWrapper);
    }

    //相关数据的刷新相关
    @Override
    public void showMessage(String data) {
        LogUtils.i(TAG, "===showMessage====" + data);
        // The two branches are the same apart from their bean types.
        if (1 == mFlag) {
            IndustryInfoBean ret = mGson.fromJson(data, IndustryInfoBean.class);
            List<IndustryInfoBean.ListBean> mListBeen = ret.getList();
            IndustryInfoBean.PageBean page = ret.getPage();
            if (null != mListBeen && mListBeen.size() > 0) {
                // Page "1" means a refresh, so old rows are dropped first; any other page appends.
                // A null or empty list leaves the rows and paging counters unchanged.
                if (TextUtils.equals("1", mApi.getPage())) {
                    mIndustries.clear();
                }
                mIndustries.addAll(mListBeen);
                mWrapper.notifyDataSetChanged();
                if (null != page) {
                    // The server's page data overrides the local counter, for example resetting 4
                    // back to 3.
                    mCurrentPage = page.getCurrent_page();
                    mTotalPage = page.getPage_count();
                    // Example: current 1 of 3 shows the loading footer; current 3 of 3 goes to
                    // status 2.
                    if (mTotalPage > mCurrentPage) {//如果当前页当小于总页数,则显示下一页加载更多
                        mWrapper.setLoadMoreView(getLayoutInflater()
                                .inflate(R.layout.default_bottom_loading, rv_system_info, false));
                    } else {                //直到总页数和当前页相同的时候不在显示 加载更多布局
                        mWrapper.changeStatus(2);
                    }
                }
            }
        } else {
            SystemInfoBean ret = mGson.fromJson(data, SystemInfoBean.class);
            List<SystemInfoBean.ListBean> mListBeen = ret.getList();
            SystemInfoBean.PageBean page = ret.getPage();
            if (null != mListBeen && mListBeen.size() > 0) {
                if (TextUtils.equals("1", mApi.getPage())) {
                    mSystemInfos.clear();
                }
                mSystemInfos.addAll(mListBeen);
                mWrapper.notifyDataSetChanged();
                if (null != page) {
                    mCurrentPage = page.getCurrent_page();
                    mTotalPage = page.getPage_count();
                    // Same rule as the industry branch: the footer is shown while more pages
                    // remain.
                    if (mTotalPage > mCurrentPage) {//如果当前页当小于总页数,则显示下一页加载更多
                        mWrapper.setLoadMoreView(getLayoutInflater()
                                .inflate(R.layout.default_bottom_loading, rv_system_info, false));
                    } else {                //直到总页数和当前页相同的时候不在显示 加载更多布局
                        mWrapper.changeStatus(2);
                    }
                }
            }
        }
        // Runs for every response, including empty ones, so the spinner always stops.
        asrl_system_info.setRefreshing(false);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Only stops the spinner. A counter raised by load-more stays raised, and the rows are
        // kept.
        asrl_system_info.setRefreshing(false);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_system_info;
    }

    //数据的初始化相关
    @Override
    public Loader<SystemInfoPresenter> onCreateLoader(int id, Bundle args) {
        // The factory runs only when the loader has no presenter yet; the result reaches
        // onLoadFinished.
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new SystemInfoPresenter(SystemInfoActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<SystemInfoPresenter> loader, SystemInfoPresenter data) {
        // The presenter is attached before the API is configured and handed over, and the refresh
        // comes last so the request uses page "1" and mFlag.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new SystemInfoApi();
        // The swipe spinner shows loading instead of the API's own progress display.
        mApi.setShowProgress(false);
        mApi.setPage("1");
        mApi.setFlag(mFlag);
        mApi.setRxAppCompatActivity(this);
        mPresenter.setApi(mApi);
        LogUtils.i(TAG, "=====271=====" + mFlag);
        // Starts the first network load through the refresh layout.
        asrl_system_info.autoRefresh();
    }

    @Override
    public void onLoaderReset(Loader<SystemInfoPresenter> loader) {
        // Drops the reference when the loader is reset.
        mPresenter = null;
    }

    @Override
    protected void initLoaderManager() {
        // initLoader reuses an existing loader with id 9 if there is one, so onLoadFinished hands
        // back the same presenter.
        getSupportLoaderManager().initLoader(9, null, this);
    }

    @Override
    public void onRefresh() {
        // Resetting to "1" makes showMessage replace the list instead of appending to it.
        mApi.setPage("1");
        mPresenter.onStart();
    }

    @Override
    protected void onDestroy() {
        // Null in system mode; stopping it here prevents bus events from reloading a destroyed
        // screen.
        if (null != mRxSubscription && !mRxSubscription.isUnsubscribed()) {
            mRxSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
