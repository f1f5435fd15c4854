/*
 * Shows the user's collected items in a paged, pull-to-refresh list backed by the shared mCollects
 * list and the adapter chain built in setAdapters. setLogic first fills the list from a cached
 * JSON entry, and then the loader hands over a CollectPresenter in onLoadFinished, which builds
 * the CollectApi and asks the swipe layout to refresh. Refresh, load-more and the delete popup all
 * change page, flag or id on the one mApi and call mPresenter.onStart, with list results coming
 * back through showMessage. mPos records the last item tapped, and RxBus messages from the detail
 * screen set flags that onResume turns into a full refresh or a removal at mPos.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.wrapper.EmptyWrapper;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.popup.CollectWindow;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.person.api.CollectApi;
import com.welvira.jkhz.modules.person.bean.CollectBean;
import com.welvira.jkhz.modules.person.other.delegate.MyCollectWithOfficial;
import com.welvira.jkhz.modules.person.other.delegate.MyCollectWithPerson;
import com.welvira.jkhz.modules.person.presenter.CollectPresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyCollectActivity extends AbsBaseActivity<CollectPresenter>
        implements LoaderManager.LoaderCallbacks<CollectPresenter>, View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.asrl_collect_list)
    AutoSwipeRefreshLayout asrl_collect_list;
    @BindView(R.id.rv_collect_list)
    RecyclerView rv_collect_list;

    /**
     * Backing list handed to the adapter, so it is changed in place and mWrapper is notified
     * afterwards; assigning a new list would leave the adapter showing the old one.
     */
    private List<CollectBean.ListBean> mCollects = new ArrayList<>();
    /**
     * Outermost adapter, a LoadMoreWrapper around an EmptyWrapper around the MultiItemTypeAdapter,
     * so every data-change notification goes through it.
     */
    private LoadMoreWrapper mWrapper;
    private CollectWindow mWindow;
    private CollectApi mApi;
    /**
     * Starts at -1 and is set by item taps; onResume and showDelete remove by this index, so it
     * must already hold a valid position at that point.
     */
    private int mPos = -1;
    /**
     * Set by the RxBus subscriber and read and cleared in onResume; if both flags are set,
     * onResume refreshes and leaves the removal flag set for the next resume.
     */
    private boolean isNeedRefreshPart;
    private boolean isNeedRemovePart;
    private Subscription mSubscription;

    @Override
    protected void initLoaderManager() {
        // Loader id 12; onCreateLoader builds the presenter and onLoadFinished receives it.
        getSupportLoaderManager().initLoader(12, null, this);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {
        // Must come first, because the cached data below calls mWrapper.notifyDataSetChanged.
        setAdapters();

        // Uses the same key that showMessage saves under, so the last stored response is shown
        // before the network result arrives.
        Entry entry = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "r=user/my-favorite-list");
        if (entry != null) {
            CollectBean bean = JSONObject.parseObject(entry.getJson(), CollectBean.class);
            List<CollectBean.ListBean> data = bean.getList();
            if (data != null && data.size() > 0) {
                mCollects.addAll(data);
                mWrapper.notifyDataSetChanged();
                rv_collect_list.setVisibility(View.VISIBLE);
            }
        }

        // Results are observed on the main thread, so the flags are written on the thread where
        // onResume reads them.
        mSubscription = RxBus.getDefault().toObservable(Message.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        LogUtils.i("Communicate", "====185====== ");
                        // Only a code-200 message from "IndustryActivity" with third param 58
                        // counts, the same 58 that onItemClick sends as the "flag" extra; first
                        // param "-1" marks removal and "0" marks refresh.
                        if (200 == message.getCode()) {
                            if (TextUtils.equals("IndustryActivity", message.getObject().toString())) {
                                if (58 == message.getThirdParams()) {
                                    if (TextUtils.equals("-1", message.getFirstParams())) {
                                        isNeedRemovePart = true;
                                        LogUtils.i("Communicate", "====193====== ");
                                    } else if (TextUtils.equals("0", message.getFirstParams())) {
                                        LogUtils.i("Communicate", "====195====== ");
                                        isNeedRefreshPart = true;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("Communicate", "====285====== ");
        if (isNeedRefreshPart) {
            asrl_collect_list.autoRefresh();
            isNeedRefreshPart = false;
        } else if (isNeedRemovePart) {
            // Removes the item opened from this list, with mPos set by onItemClick before the
            // detail screen started.
            mCollects.remove(mPos);
            mWrapper.notifyDataSetChanged();
            isNeedRemovePart = false;
        }
    }

    @Override
    public void onDestroy() {
        // Ends the bus subscription before teardown so it no longer calls into this activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(MyCollectActivity.this);
            }
        });

        asrl_collect_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1, and showMessage then clears the list before
                // adding the results.
                mApi.setFlag(1);
                mApi.setPage(1);
                mPresenter.onStart();
            }
        });

        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the check, so past the last page nothing is
                // requested; e.g. current 2 and total 3 requests page 3, while the next scroll
                // makes it 4 and sends nothing. showMessage later overwrites the counter with the
                // server's value.
                mCurrentPage++;
                if (mCurrentPage <= mTotalPage) {
                    mApi.setFlag(1);
                    mApi.setPage(mCurrentPage);
                    mPresenter.onStart();
                    LogUtils.i(TAG, "=========" + mCurrentPage);
                }
            }
        });
    }

    @Override
    protected void setAdapters() {
        rv_collect_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        MultiItemTypeAdapter<CollectBean.ListBean> adapter = new MultiItemTypeAdapter<>(this, mCollects);
        adapter.setOnItemClickListener(this);
        adapter.addItemViewDelegate(new MyCollectWithPerson(this, this));
        adapter.addItemViewDelegate(new MyCollectWithOfficial(this, this));
        // While mCollects is empty, this wrapper shows the self_null_collect layout instead of
        // rows.
        EmptyWrapper wrapper = new EmptyWrapper<>(adapter);
        wrapper.setEmptyView(LayoutInflater.from(this).inflate(R.layout.self_null_collect, rv_collect_list, false));
        mWrapper = new LoadMoreWrapper<>(this, wrapper);
        rv_collect_list.setAdapter(mWrapper);
        // Stays hidden until the cache or showMessage provides data.
        rv_collect_list.setVisibility(View.GONE);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_collect;
    }

    @Override
    public void showMessage(String message) {
        CollectBean bean = JSONObject.parseObject(message, CollectBean.class);
        List<CollectBean.ListBean> data = bean.getList();
        // Page 1 replaces the list and later pages append to it; the API page is checked because
        // mCurrentPage is only updated further down.
        if (1 == mApi.getPage()) mCollects.clear();
        if (data != null && data.size() > 0) {
            // The cache write below happens only for non-empty data, so an empty response leaves
            // the earlier entry in place.
            mCollects.addAll(data);

            //将数据插入或替换到数据库中
            YaoyueManager.getInstance().saveEntry(
                    new Entry(message, Constant.URL_FIXTURE + "r=user/my-favorite-list"));
        }
        mWrapper.notifyDataSetChanged();

        CollectBean.PageBean b = bean.getPage();
        if (b != null) {
            mCurrentPage = b.getCurrent_page();
            mTotalPage = b.getPage_count();

            // The loading footer is set only when more pages exist, e.g. current 1 and total 3; it
            // is never cleared in this method.
            if (mTotalPage > mCurrentPage) {
                mWrapper.setLoadMoreView(getLayoutInflater().inflate(R.layout.default_bottom_loading,
                        rv_collect_list, false));
            }

            LogUtils.i(TAG, "=========" + mCurrentPage + "========"
                    + mTotalPage + "==========" + b.getTotal_count());
        }

        rv_collect_list.setVisibility(View.VISIBLE);
        asrl_collect_list.setRefreshing(false);
    }

    public void showDelete() {
        asrl_collect_list.setRefreshing(false);
        // Removes the row at mPos, the position that onClick stored before the delete popup
        // opened.
        mCollects.remove(mPos);
        mWrapper.notifyDataSetChanged();
        showSnackbarUtil("删除成功!");
    }

    @Override
    public void showErrorMessage(String message) {
        showSnackbarUtil(message);
        asrl_collect_list.setRefreshing(false);
    }

    @Override
    public Loader<CollectPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new CollectPresenter(MyCollectActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<CollectPresenter> loader, CollectPresenter data) {
        // mPresenter and mApi are assigned only here, and the refresh, load-more and click
        // handlers all use them.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new CollectApi();
        mApi.setShowProgress(false);
        mApi.setFlag(1);
        // mCurrentPage is inherited, so the first request uses whatever value it holds at this
        // point.
        mApi.setPage(mCurrentPage);
        mApi.setRxAppCompatActivity(this);
        mPresenter.setApi(mApi);
        asrl_collect_list.autoRefresh();
    }

    @Override
    public void onLoaderReset(Loader<CollectPresenter> loader) {
        mPresenter = null;
    }

    @Override
    public void onClick(View v) {
        // Undoes the dimming that initPopup applied with lightOff.
        lightOn();
        mWindow.dismiss();
        switch (v.getId()) {
            case R.id.tv_popup_delete:
                // Flag 0 together with the id that onClick(View, int, int) set on mApi; the
                // refresh and load-more paths set flag 1 again before their requests.
                mApi.setFlag(0);
                mPresenter.onStart();
                break;
        }
    }


    private void initPopup() {
        lightOff();
        mWindow = new CollectWindow(this, this);
        mWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // remembered so the item can be removed when it is uncollected in the detail screen
        mPos = position;
        Intent intent = new Intent(this, IndustryActivity.class);
        intent.putExtra("flag", 58);
        intent.putExtra("whos", mCollects.get(position).getMoments_id());
        startActivity(intent);
    }

    @Override
    public void onClick(View v, int flag, int position) {
        // Stored for every flag. Case 2 needs it so showDelete removes the right row, and it also
        // puts the item id on mApi for the popup's delete action.
        mPos = position;
        Intent intent = null;
        switch (flag) {
            case 1:
                intent = new Intent(this, InviteDetailActivity.class);
                intent.putExtra("whos", mCollects.get(position).getUser().getId());
                break;
            case 2:
                initPopup();
                mApi.setId(mCollects.get(position).getId());
                break;
            case 3:
                intent = new Intent(this, SystemInfoActivity.class);
                intent.putExtra("FLAG", 1);
                intent.putExtra("web_title", getString(R.string.communicate_industry_news));
                break;
            default:
                break;
        }
        // Case 2 leaves intent null, so only the popup shows and no screen is started.
        if (intent != null) startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}
