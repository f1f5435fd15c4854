/*
 * Shows a list of alert entries in a pull-to-refresh RecyclerView and lets the user clear them
 * from the toolbar. A loader supplies the DiscussPresenter. onLoadFinished attaches this view,
 * builds and hands over a DiscussApi, then starts a refresh. Each refresh or clear sets a flag on
 * the shared mApi and calls mPresenter.onStart(). Results come back through showMessage or
 * showErrorMessage. showDelete hides the list, shows a confirmation and closes the screen after a
 * short delay.
 */
package com.welvira.jkhz.modules.message.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.NormalDecoration;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.message.api.DiscussApi;
import com.welvira.jkhz.modules.message.bean.AlertBean;
import com.welvira.jkhz.modules.message.presenter.DiscussPresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @内容 讨论列表和清空列表
 */
@Deprecated
public class DiscussActivity extends AbsBaseActivity<DiscussPresenter> implements LoaderManager
        .LoaderCallbacks<DiscussPresenter> {

    @BindView(R.id.toolbar)
    ToolbarWithOther          toolbar;
    @BindView(R.id.asrl_discuss_list)
    AutoSwipeRefreshLayout    asrl_discuss_list;
    @BindView(R.id.rv_discuss_list)
    RecyclerView              rv_discuss_list;
    /**
     * Set as the RecyclerView's adapter instead of the plain adapter, so refreshes call
     * notifyDataSetChanged on this wrapper.
     */
    private   LoadMoreWrapper mWrapper;
    /**
     * Stays null until onLoadFinished runs, yet the toolbar and refresh listeners call it
     * directly, so they rely on the loader having finished first.
     */
    private   DiscussApi      mApi;
    /**
     * The same list instance is given to the CommonAdapter. It is changed in place in showMessage;
     * assigning a new list here would leave the adapter showing the old one.
     */
    private   List<AlertBean.ListBean> mAlerts = new ArrayList<>();

    @Override
    protected void initLoaderManager() {
        // LoaderManager reuses an existing loader with id 18 if there is one and only calls
        // onCreateLoader otherwise. Either way the presenter arrives in onLoadFinished.
        getSupportLoaderManager().initLoader(18, null, this);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {
        // Only builds the list UI; loading starts later from onLoadFinished.
        setAdapters();
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(DiscussActivity.this);
            }
        });
        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View view) {
                // The flag is set before onStart so the presenter's request carries it. The
                // refresh listener puts it back to 0, so a later pull-down lists again instead of
                // clearing.
                mApi.setFlag(1);
                mPresenter.onStart();
            }
        });
        asrl_discuss_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mApi.setFlag(0);
                // mCurrentPage comes from the base class and is not changed in this class, so
                // every refresh asks for the same page.
                mApi.setPage(mCurrentPage);
                mPresenter.onStart();
            }
        });
    }

    @Override
    protected void setAdapters() {
        rv_discuss_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));
        // Adds 10dp spacing between rows, converted to pixels for the current screen density.
        rv_discuss_list.addItemDecoration(new NormalDecoration(DividerItemDecoration.VERTICAL,
                DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 10)));
        CommonAdapter<AlertBean.ListBean> adapter = new CommonAdapter<AlertBean.ListBean>(this,
                R.layout.discuss_list_item, mAlerts) {
            @Override
            protected void convert(ViewHolder holder, final AlertBean.ListBean bean, final int
                    position) {
                ImageView imageView = holder.getView(R.id.circle_alert_img);
                Glide.with(DiscussActivity.this).load(BitmapUtils.getThumbnail(bean
                        .getAvatar())).override(DensityUtils.dip2px(DiscussActivity.this, 50),
                        DensityUtils.dip2px(DiscussActivity.this, 50)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mOnItemClickListener is the adapter's listener, set by
                        // setOnItemClickListener below. An avatar tap calls its onClick with type
                        // 1 rather than onItemClick, so it opens the user's detail screen instead
                        // of the item.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onClick(view, 1, position);
                        }
                    }
                });
                // The badge shows only when verify_status is exactly "2". TextUtils.equals treats
                // null as not equal, so a null status hides it.
                holder.getView(R.id.view_bus_approve).setVisibility(TextUtils.equals("2", bean
                        .getVerify_status()) ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_alert_name, bean.getNickname());
                TextView tv_alert_integrity = holder.getView(R.id.tv_alert_integrity);
                ImageView iv_alert_zan = holder.getView(R.id.iv_alert_zan);
                // Message types "0" and "1" show the message text. Any other type, null included,
                // shows the like icon and clears the text so a recycled row does not keep old
                // text.
                if (TextUtils.equals("0", bean.getMessage_type()) || TextUtils.equals("1",
                        bean.getMessage_type())) {
                    iv_alert_zan.setVisibility(View.GONE);
                    tv_alert_integrity.setVisibility(View.VISIBLE);
                    tv_alert_integrity.setText(bean.getMessage());
                } else {
                    iv_alert_zan.setVisibility(View.VISIBLE);
                    tv_alert_integrity.setVisibility(View.GONE);
                    tv_alert_integrity.setText("");
                }
                // created_at must be a decimal string. Long.valueOf throws NumberFormatException
                // for other text or null, which would stop this row from binding.
                holder.setText(R.id.tv_alert_time, FormatTimeUtil.getDistanceSecond(Long
                        .valueOf(bean.getCreated_at())));

                TextView tv_alert_content = holder.getView(R.id.tv_alert_content);
                ImageView iv_alert_content = holder.getView(R.id.iv_alert_content);
                // Brief type "0" is text and "1" is an image URL loaded at 70dp. Any other value
                // changes neither view.
                if (TextUtils.equals("0", bean.getBrief_type())) {
                    tv_alert_content.setVisibility(View.VISIBLE);
                    iv_alert_content.setVisibility(View.GONE);
                    tv_alert_content.setText(bean.getBrief());
                } else if (TextUtils.equals("1", bean.getBrief_type())) {
                    tv_alert_content.setVisibility(View.GONE);
                    iv_alert_content.setVisibility(View.VISIBLE);
                    tv_alert_content.setText("");
                    Glide.with(DiscussActivity.this).load(BitmapUtils.getThumbnail(bean
                            .getBrief()))
                            .override(DensityUtils.dip2px(DiscussActivity.this, 70),
                                    DensityUtils.dip2px(DiscussActivity.this, 70))
                            .into(iv_alert_content);
                }

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A row tap opens IndustryActivity with flag 1 and the alert's id under "whos".
                // This differs from the avatar path, which sends the uid.
                AlertBean.ListBean bean = mAlerts.get(position);
                Intent intent = new Intent(DiscussActivity.this, IndustryActivity.class);
                intent.putExtra("flag", 1);
                intent.putExtra("whos", bean.getId());
                startActivity(intent);
            }

            @Override
            public void onClick(View view, int type, int position) {
                // Reached through the avatar's onClick(view, 1, position). It opens the poster's
                // detail screen with their uid and nickname.
                AlertBean.ListBean bean = mAlerts.get(position);
                Intent intent = new Intent(DiscussActivity.this, InviteDetailActivity.class);
                intent.putExtra("whos", bean.getUid());
                intent.putExtra("nickName", bean.getNickname());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int
                    position) {
                return false;
            }
        });
//注意，要调用下面的这个包装类
        mWrapper = new LoadMoreWrapper<>(this, adapter);
        // The wrapper wraps the CommonAdapter, so RecyclerView sees rows through it.
        rv_discuss_list.setAdapter(mWrapper);
    }


    @Override
    protected int getContentViewID() {
        return R.layout.activity_discuss;
    }

    @Override
    public void showMessage(String json) {
        // The list is shown again in case showDelete hid it earlier.
        rv_discuss_list.setVisibility(View.VISIBLE);
        AlertBean alertBean = JSONObject.parseObject(json, AlertBean.class);
        List<AlertBean.ListBean> list = alertBean.getList();
        // Rows are replaced only when the response has entries. A null or empty list keeps the
        // current rows, but the spinner still stops below.
        if (list != null && list.size() > 0) {
            mAlerts.clear();
            mAlerts.addAll(list);
            mWrapper.notifyDataSetChanged();
        }
        asrl_discuss_list.setRefreshing(false);
    }

    @Override
    public void showErrorMessage(String msg) {
        // On error only the spinner stops; the current rows stay as they are.
        asrl_discuss_list.setRefreshing(false);
    }

    @Override
    public Loader<DiscussPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, new PresenterFactory<DiscussPresenter>() {
            @Override
            public DiscussPresenter create() {
                // The presenter is created with this activity. onLoadFinished then attaches the
                // view again through onViewAttached.
                return new DiscussPresenter(DiscussActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<DiscussPresenter> loader, DiscussPresenter data) {
        // Order matters here: the view is attached and the API is configured and passed to the
        // presenter before autoRefresh. The refresh listener uses both mApi and mPresenter.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new DiscussApi();
        mApi.setPage(mCurrentPage);
        // Progress display is turned off because the swipe layout's spinner already shows loading.
        mApi.setShowProgress(false);
        mApi.setRxAppCompatActivity(this);
        mPresenter.setApi(mApi);
        asrl_discuss_list.autoRefresh();
    }

    @Override
    public void onLoaderReset(Loader<DiscussPresenter> loader) {
        // The presenter reference is dropped when the loader is reset. Listener calls after this
        // point would find it null.
        mPresenter = null;
    }

    public void showDelete() {
        rv_discuss_list.setVisibility(View.GONE);
        showSnackbarUtil("清空成功!");
        // Waits 1200 ms so the snackbar can be seen, then finishes the activity on the main thread
        // through AppManager, the same way the back button does. The subscription is not kept, so
        // it is not cancelled if the screen closes earlier.
        Observable.timer(1200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                AppManager.getAppManager().finishActivity(DiscussActivity.this);
            }
        });

    }
}
