/*
 * Shows one of three paged lists of users, picked by an int intent extra, and lets the user remove
 * an entry by tapping a view in its row. A loader supplies the presenter; onLoadFinished then
 * builds one BlackApi holding the list flag and starts the layout's automatic refresh, and the
 * refresh listener sets page 1 and calls the presenter. showMessage, showShield and showRefused
 * each parse a different bean from JSON, merge its rows into the matching list and copy the
 * server's page numbers into the shared counters that the load-more listeners read. Row taps reuse
 * the same BlackApi with flag 4, 5 or 6 and the row's id, and showSuccess refreshes again two
 * seconds later.
 */
package com.welvira.jkhz.modules.person.other;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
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
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.NormalDecoration;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.modules.person.api.BlackApi;
import com.welvira.jkhz.modules.person.bean.BlackListBean;
import com.welvira.jkhz.modules.person.bean.DontLookBean;
import com.welvira.jkhz.modules.person.bean.RefuseLookBean;
import com.welvira.jkhz.modules.person.presenter.BlackPresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BlackListActivity extends AbsBaseActivity<BlackPresenter> implements LoaderManager.LoaderCallbacks<BlackPresenter> {
    @BindView(R.id.asrl_black_list)
    AutoSwipeRefreshLayout asrl_black_list;
    @BindView(R.id.rv_black_list)
    RecyclerView rv_black_list;
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    /**
     * Selects the list (1, 2 or 3, see setLogic) and is the request flag that every refresh
     * restores.
     */
    private int mTag;
    /**
     * Only the wrapper that matches mTag is built; the other two stay null.
     */
    private LoadMoreWrapper mBlackWrapper;
    private LoadMoreWrapper mDontWrapper;
    private LoadMoreWrapper mRefuseWrapper;
    /**
     * One request object shared by first load, refresh, paging and removal; its flag, page, uid
     * and progress setting are overwritten before each presenter start.
     */
    private BlackApi mApi;
    /**
     * Backing lists handed to the adapters; the show methods change them in place, so the adapters
     * see new rows once notifyDataSetChanged runs.
     */
    private List<BlackListBean.ListBean> mBlacks = new ArrayList<>();
    private List<DontLookBean.ListBean> mDonts = new ArrayList<>();
    private List<RefuseLookBean.ListBean> mRefuses = new ArrayList<>();

    @Override
    protected void initLoaderManager() {
        // initLoader reuses a loader that already exists under id 10, so the presenter it holds
        // survives configuration changes instead of being rebuilt.
        getSupportLoaderManager().initLoader(10, null, this);
    }

    @Override
    protected void getIntents() {
        mTag = getIntent().getIntExtra("PrivacySet", 0);
    }

    @Override
    protected void setLogic() {
        // Layout manager and divider are set before any adapter is attached.
        setAdapters();
        // 1: black list, 2: shielded, 3: refused to look
        switch (mTag) {
            // Any other tag, including the default 0 when the extra is absent, sets neither a
            // title nor an adapter.
            case 1:
                toolbar.setText(getResources().getString(R.string.blackLists));
                setBlackAdapter();
                break;
            case 2:
                toolbar.setText(getResources().getString(R.string.shield));
                setDontLookAdapter();
                break;
            case 3:
                toolbar.setText(getResources().getString(R.string.refuseLook));
                setRefuseAdapter();
                break;
        }
    }

    private void setRefuseAdapter() {
        CommonAdapter<RefuseLookBean.ListBean> adapter = new CommonAdapter<RefuseLookBean.ListBean>(this, R.layout.black_list_item, mRefuses) {
            @Override
            protected void convert(final ViewHolder holder, final RefuseLookBean.ListBean listBean, final int position) {
                // Loads the avatar thumbnail as a bitmap, resized on both sides to dip2px of 50
                // for this activity.
                Glide.with(getApplicationContext())
                        .load(BitmapUtils.getThumbnail(listBean.getAvatar())).asBitmap()
                        .override(DensityUtils.dip2px(BlackListActivity.this, 50), DensityUtils.dip2px(BlackListActivity.this, 50))
                        .into(new BitmapImageViewTarget((ImageView) holder.getView(R.id.iv_item_photo_invitation)));

                // verify_status is a string in this bean and is compared with "2"; the black-list
                // adapter compares an int instead.
                holder.getView(R.id.view_header_certification).setVisibility(TextUtils.equals("2", listBean.getVerify_status()) ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_item_name_invitation, listBean.getNickname());
                TextView tv = holder.getView(R.id.tv_item_company_invitation);
                if (TextUtils.isEmpty(listBean.getCompany())) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(listBean.getCompany());
                }
                holder.setText(R.id.tv_item_role_invitation, listBean.getTag_identity_name());


                // When the formatted distance equals the literal 未知, the city location replaces it
                // if non-empty; otherwise the literal itself is shown.
                String distance = FormatTimeUtil.formatDistance(listBean.getDisable());
                TextView tv_item_distance_invitation = holder.getView(R.id.tv_item_time_invitation);
                if (TextUtils.equals("未知", distance)) {
                    if (TextUtils.isEmpty(listBean.getCity_location())) {
                        tv_item_distance_invitation.setText(distance);
                    } else {
                        tv_item_distance_invitation.setText(listBean.getCity_location());
                    }
                } else {
                    tv_item_distance_invitation.setText(distance);
                }

                holder.getView(R.id.cb_item_search_choice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flag 5 turns the shared request into a removal for this row's user; the
                        // next refresh puts mTag back as the flag.
                        mApi.setFlag(5);
                        mApi.setUid(listBean.getId());
                        // Progress is shown for removals, while refreshes run with it off.
                        mApi.setShowProgress(true);
                        mPresenter.onStart();
                    }
                });

            }
        };
        mRefuseWrapper = new LoadMoreWrapper<>(this, adapter);
        rv_black_list.setAdapter(mRefuseWrapper);

        mRefuseWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before the check: after page 1 of 3 it becomes 2, passes 2
                // <= 3, and page 2 is requested. The response then overwrites mCurrentPage with
                // the server's value, and past the last page nothing is sent.
                mCurrentPage++;
                if (mCurrentPage <= mTotalPage) {
                    mApi.setPage(mCurrentPage);
                    mPresenter.onStart();
                }
            }
        });
    }

    private void setDontLookAdapter() {
        CommonAdapter<DontLookBean.ListBean> adapter = new CommonAdapter<DontLookBean.ListBean>(this, R.layout.black_list_item, mDonts) {
            @Override
            protected void convert(final ViewHolder holder, final DontLookBean.ListBean listBean, final int position) {
                Glide.with(getApplicationContext())
                        .load(BitmapUtils.getThumbnail(listBean.getAvatar())).asBitmap()
                        .override(DensityUtils.dip2px(BlackListActivity.this, 50), DensityUtils.dip2px(BlackListActivity.this, 50))
                        .into(new BitmapImageViewTarget((ImageView) holder.getView(R.id.iv_item_photo_invitation)));

                // Same string comparison with "2" as in the refused list.
                holder.getView(R.id.view_header_certification).setVisibility(TextUtils.equals("2", listBean.getVerify_status()) ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_item_name_invitation, listBean.getNickname());
                TextView tv = holder.getView(R.id.tv_item_company_invitation);
                if (TextUtils.isEmpty(listBean.getCompany())) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(listBean.getCompany());
                }
                holder.setText(R.id.tv_item_role_invitation, listBean.getTag_identity_name());

                String distance = FormatTimeUtil.formatDistance(listBean.getDisable());
                TextView tv_item_time_invitation = holder.getView(R.id.tv_item_time_invitation);
                // Same fallback as the refused list: the city is shown only when the distance
                // formats to the literal 未知 and the city is non-empty.
                if (TextUtils.equals("未知", distance)) {
                    if (TextUtils.isEmpty(listBean.getCity_location())) {
                        tv_item_time_invitation.setText(distance);
                    } else {
                        tv_item_time_invitation.setText(listBean.getCity_location());
                    }
                } else {
                    tv_item_time_invitation.setText(distance);
                }

                holder.getView(R.id.cb_item_search_choice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flag 4 is this list's removal request; the uid is the row's id as the
                        // bean returns it.
                        mApi.setFlag(4);
                        mApi.setUid(listBean.getId());
                        mApi.setShowProgress(true);
                        mPresenter.onStart();
                    }
                });
            }
        };
        mDontWrapper = new LoadMoreWrapper<>(this, adapter);
        rv_black_list.setAdapter(mDontWrapper);
        mDontWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Same paging rule as the refused list: increment, then request only while within
                // the server's page count.
                mCurrentPage++;
                if (mCurrentPage <= mTotalPage) {
                    mApi.setPage(mCurrentPage);
                    mPresenter.onStart();
                }
            }
        });
    }

    private void setBlackAdapter() {
        CommonAdapter<BlackListBean.ListBean> adapter = new CommonAdapter<BlackListBean.ListBean>(BlackListActivity.this, R.layout.black_list_item, mBlacks) {

            @Override
            protected void convert(final ViewHolder holder, final BlackListBean.ListBean listBean, final int position) {
                Glide.with(getApplicationContext())
                        .load(BitmapUtils.getThumbnail(listBean.getAvatar())).asBitmap()
                        .override(DensityUtils.dip2px(BlackListActivity.this, 50), DensityUtils.dip2px(BlackListActivity.this, 50))
                        .into(new BitmapImageViewTarget((ImageView) holder.getView(R.id.iv_item_photo_invitation)));

                // In this bean verify_status is an int, so it is compared with 2 rather than "2".
                holder.getView(R.id.view_header_certification).setVisibility(2 == listBean.getVerify_status() ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_item_name_invitation, listBean.getNickname());
                // This adapter fills neither company nor distance, so both views are blanked and
                // the company view is hidden.
                holder.setText(R.id.tv_item_company_invitation, "");
                holder.getView(R.id.tv_item_company_invitation).setVisibility(View.GONE);
                holder.setText(R.id.tv_item_role_invitation, listBean.getTag_identity_name());
                holder.setText(R.id.tv_item_time_invitation, "");

                holder.getView(R.id.cb_item_search_choice).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flag 6 is the black-list removal; concatenating with "" gives setUid the
                        // id in string form.
                        mApi.setFlag(6);
                        mApi.setUid(listBean.getId() + "");
                        mApi.setShowProgress(true);
                        mPresenter.onStart();
                    }
                });
            }
        };

        mBlackWrapper = new LoadMoreWrapper<>(this, adapter);
        rv_black_list.setAdapter(mBlackWrapper);
        mBlackWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Same paging rule as the other lists, shared through mCurrentPage and mTotalPage.
                mCurrentPage++;
                if (mCurrentPage <= mTotalPage) {
                    mApi.setPage(mCurrentPage);
                    mPresenter.onStart();
                }
            }
        });
    }


    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(BlackListActivity.this);
            }
        });

        asrl_black_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restoring mTag here matters because a removal tap leaves flag 4, 5 or 6 in the
                // shared request.
                mApi.setFlag(mTag);
                // Page 1 makes the show method clear the list before adding rows, so a refresh
                // replaces the list instead of appending to it.
                mApi.setPage(1);
                // A pull refresh already shows the swipe spinner, so the extra progress display is
                // switched off.
                mApi.setShowProgress(false);
                mPresenter.onStart();

            }
        });
    }

    @Override
    protected void setAdapters() {
        rv_black_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_black_list.setHasFixedSize(true);
        // Adds a 1-unit divider with 5dp insets on each side, converted to pixels, in a light
        // grey.
        rv_black_list.addItemDecoration(new NormalDecoration(1, DensityUtils.dip2px(this, 5), DensityUtils.dip2px(this, 5), "#F1F6F9"));
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_blacklist;
    }

    @Override
    public void showMessage(String json) {
        // Parses the black-list response; the page requested is read back from mApi, not from the
        // JSON.
        final BlackListBean mListBean = JSONObject.parseObject(json, BlackListBean.class);
        final List<BlackListBean.ListBean> list = mListBean.getList();
        final BlackListBean.PageBean page = mListBean.getPage();
        if (list != null) {
            // On page 1 the old rows are cleared first; later pages are appended. A null list
            // leaves the current rows in place.
            if (mApi.getPage() == 1) {
                mBlacks.clear();
            }
            mBlacks.addAll(list);
        }

        mBlackWrapper.notifyDataSetChanged();

        // With no page object the counters keep their old values, and the footer is left
        // unchanged.
        if (page != null) {
            mCurrentPage = page.getCurrent_page();
            mTotalPage = page.getPage_count();
            // For example, current_page 1 of page_count 3 installs the loading footer, while 3 of
            // 3 calls changeStatus(2) instead of adding the footer.
            if (mCurrentPage < mTotalPage) {
                mBlackWrapper.setLoadMoreView(LayoutInflater.from(this).inflate(R.layout.default_bottom_loading, rv_black_list, false));
            } else {
                mBlackWrapper.changeStatus(2);
            }
        }
        // The spinner is stopped whether or not the response held rows.
        asrl_black_list.setRefreshing(false);
    }

    public void showRefused(String json) {
        // Same merge and paging logic as showMessage, applied to the refused list and its wrapper.
        RefuseLookBean bean = JSONObject.parseObject(json, RefuseLookBean.class);

        List<RefuseLookBean.ListBean> list = bean.getList();
        RefuseLookBean.PageBean page = bean.getPage();

        if (list != null) {
            // A refresh, which uses page 1, replaces the refused rows; load-more pages append to
            // them.
            if (mApi.getPage() == 1) {
                mRefuses.clear();
            }
            mRefuses.addAll(list);
        }

        mRefuseWrapper.notifyDataSetChanged();

        // Server page numbers replace the counters that the refused list's load-more listener
        // reads.
        if (page != null) {
            mCurrentPage = page.getCurrent_page();
            mTotalPage = page.getPage_count();
            if (mCurrentPage < mTotalPage) {
                mRefuseWrapper.setLoadMoreView(LayoutInflater.from(BlackListActivity.this).inflate(R.layout.default_bottom_loading, rv_black_list, false));
            } else {
                mRefuseWrapper.changeStatus(2);
            }
        }
        asrl_black_list.setRefreshing(false);
    }

    public void showShield(String json) {
        // Same merge and paging logic as showMessage, applied to the shielded list and its
        // wrapper.
        DontLookBean bean = JSONObject.parseObject(json, DontLookBean.class);
        final List<DontLookBean.ListBean> list = bean.getList();
        final DontLookBean.PageBean page = bean.getPage();

        if (list != null) {
            // Page 1 clears the shielded rows before adding the new ones.
            if (mApi.getPage() == 1) {
                mDonts.clear();
            }
            mDonts.addAll(list);
        }

        mDontWrapper.notifyDataSetChanged();

        // Server page numbers replace the shared counters used by this list's load-more listener.
        if (page != null) {
            mCurrentPage = page.getCurrent_page();
            mTotalPage = page.getPage_count();
            if (mCurrentPage < mTotalPage) {
                mDontWrapper.setLoadMoreView(LayoutInflater.from(BlackListActivity.this).inflate(R.layout.default_bottom_loading, rv_black_list, false));
            } else {
                mDontWrapper.changeStatus(2);
            }
        }
        asrl_black_list.setRefreshing(false);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Errors only stop the spinner; rows, page counters and the request flag stay as they
        // were.
        asrl_black_list.setRefreshing(false);
    }

    @Override
    public Loader<BlackPresenter> onCreateLoader(int id, Bundle args) {
        // The factory is used only when the loader has no presenter yet, so a reused loader hands
        // back its existing presenter.
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new BlackPresenter(BlackListActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<BlackPresenter> loader, BlackPresenter data) {
        // mApi is created here, so the refresh and row handlers need this callback to have run.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new BlackApi();
        mApi.setFlag(mTag);
        // The first load runs without the progress display, the same as a pull refresh.
        mApi.setShowProgress(false);
        mApi.setRxAppCompatActivity(this);
        mPresenter.setApi(mApi);
        // Starts the layout's automatic refresh; the refresh listener is the part that sets page 1
        // and calls the presenter.
        asrl_black_list.autoRefresh();
        LogUtils.i(TAG, "=====onLoadFinished=====" + mApi.getFlag());
    }

    @Override
    public void onLoaderReset(Loader<BlackPresenter> loader) {
        // Drops the reference so the view no longer calls a presenter the loader has released.
        mPresenter = null;
    }

    public void showSuccess() {
        showSnackbarUtil("解除屏蔽成功!");
        //延迟2秒进行刷新
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // observeOn moves this call to the main thread, because RxJava's timer
                        // emits on a background scheduler and autoRefresh touches views.
                        asrl_black_list.autoRefresh();
                    }
                });
    }
}
