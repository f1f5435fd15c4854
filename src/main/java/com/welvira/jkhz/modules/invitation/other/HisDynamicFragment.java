/*
 * Shows one user's posts as a paged list, reading the user id from the fragment arguments under
 * the key "whos". onLoadFinished builds the page-1 request and attaches the presenter, then shows
 * any cached JSON for that user before the network fetch starts. Results arrive as JSON in
 * showMessage, which replaces or extends mHisDynamics, rebuilds the adapter and updates the page
 * counters that lazyLoad uses to ask for the next page. Page-1 responses are cached under BASE_URL
 * plus class name plus user id, so a later visit can show them at once.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.base.view.AbsFragment;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.YaoYueListView;
import com.welvira.jkhz.listener.OnGetSimpleViewHeightListener;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.invitation.api.HisDynamicApi;
import com.welvira.jkhz.modules.invitation.bean.HisDynamicBean;
import com.welvira.jkhz.modules.invitation.presenter.HisDynamicPresenter;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

@Deprecated
public class HisDynamicFragment extends AbsFragment<HisDynamicPresenter> implements LoaderManager.LoaderCallbacks<HisDynamicPresenter> {
    @BindView(R.id.ll_selfdynamic_null)
    LinearLayout ll_selfdynamic_null;
    @BindView(R.id.tv_issue)
    TextView tv_issue;
    /**
     * Guards the cache-then-fetch startup so it runs at most once per fragment instance, even if
     * the loader delivers its presenter again.
     */
    private boolean isLoaded;
    @BindView(R.id.ll_loading_more)
    LinearLayout ll_loading_more;
    @BindView(R.id.rl_hisdynamic_contain)
    RelativeLayout rl_hisdynamic_contain;
    @BindView(R.id.lv_hisdynamic_list)
    YaoYueListView lv_hisdynamic_list;
    @BindView(R.id.ll_hisdynamic_null)
    LinearLayout ll_hisdynamic_null;
    /**
     * Starts empty so the cache key and the own-profile check have a value before onLoadFinished
     * sets the real id.
     */
    private String mUserId = "";

    private HisDynamicApi mApi;
    /**
     * Backing list shared by the adapter and the item click handler; click positions index
     * straight into it.
     */
    private List<HisDynamicBean.ListBean> mHisDynamics = new ArrayList<>();
    private CommonLvAdapter<HisDynamicBean.ListBean> mAdapter;


    /**
     * The value is stored under the TAG key; onLoadFinished reads the user id from the "whos" key
     * instead.
     */
    public static HisDynamicFragment newInstance(String param) {
        HisDynamicFragment fragment = new HisDynamicFragment();
        Bundle args = new Bundle();
        args.putString(HisDynamicFragment.TAG, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnGetSimpleViewHeightListener) {

        }
    }

    @Override
    protected void initView(View parent, LayoutInflater inflater) {

    }

    @Override
    protected void setLogic() {

    }

    @Override
    protected void initEvent() {
        tv_issue.findViewById(R.id.tv_issue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        lv_hisdynamic_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), IndustryActivity.class);
                intent.putExtra("flag", 1);
                // Item positions map one-to-one onto mHisDynamics, so the clicked post's id is
                // passed to IndustryActivity with flag 1.
                intent.putExtra("whos", mHisDynamics.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setAdapters() {
        // Builds a new adapter over the same list each time it is called, which showMessage does
        // after every non-empty page.
        mAdapter = new CommonLvAdapter<HisDynamicBean.ListBean>(getContext(), mHisDynamics, R.layout.his_dyanmic_item) {
            @Override
            public void convert(ViewLvHolder holder, View parent, final HisDynamicBean.ListBean listBean, int position) {
                List<String> pictures = listBean.getPictures();
                ImageView image = (ImageView) holder.getView(R.id.iv_image);
                // Only the first picture is shown, as a thumbnail scaled to 50x50 dp; posts
                // without pictures hide the image so the row collapses.
                if (pictures != null && pictures.size() > 0) {
                    image.setVisibility(View.VISIBLE);
                    Glide.with(MyApplication.sContext)
                            .load(BitmapUtils.getThumbnail(pictures.get(0)))
                            .override(DensityUtils.dip2px(HisDynamicFragment.this.getContext(), 50f), DensityUtils.dip2px(HisDynamicFragment.this.getContext(), 50f))
                            .placeholder(R.drawable.default_icon_bg)
                            .into(image);
                } else {
                    image.setVisibility(View.GONE);
                }
                holder.setText(R.id.tv_month, FormatTimeUtil.strToMonthDay(listBean.getCreated_at()));
                // created_at must be a numeric string here, because Long.parseLong throws on
                // anything else while binding the row.
                holder.setText(R.id.tv_time, FormatTimeUtil.getTimeShort(Long.parseLong(listBean.getCreated_at())));
                holder.setText(R.id.tv_content, ViewUtils.html2String((TextView) (holder.getView(R.id.tv_content)), listBean.getContent()));
                // Tapping the row body opens the same detail screen as the list item click, with
                // the same flag and post id.
                holder.getView(R.id.ll_dynamic_contain).setOnClickListener(v -> {
                    Intent intent = new Intent(getActivity(), IndustryActivity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("whos", listBean.getId());
                    startActivity(intent);
                });

            }
        };
        lv_hisdynamic_list.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoad() {
        // Increments before the check: with current page 2 of 3 this requests page 3; once the
        // counter passes the total, nothing is fetched.
        mCurrentPage++;
        if (mCurrentPage <= mTotalPage) {
            mApi.setPage(mCurrentPage);
            mPresenter.onStart();
        }

    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_hisdynamic;
    }

    @Override
    public void showMessage(String flag) {
        // The string passed in is raw JSON, from either the presenter or the cache entry read in
        // onLoadFinished.
        HisDynamicBean hisDynamicBean = JSONObject.parseObject(flag, HisDynamicBean.class);
        List<HisDynamicBean.ListBean> list = hisDynamicBean.getList();
        HisDynamicBean.PageBean page = hisDynamicBean.getPage();

        if (list != null && list.size() > 0) {
            // Page 1 replaces the list and refreshes the cache; any later page only appends. The
            // cached page-1 data shown at startup is therefore replaced when the live page 1
            // arrives.
            if (1 == mApi.getPage()) {
                YaoyueManager.getInstance().saveEntry(new Entry(flag, Constant.BASE_URL + getClass().getName() + mUserId));
                mHisDynamics.clear();
                mHisDynamics.addAll(list);
            } else {
                mHisDynamics.addAll(list);
            }
            setAdapters();
        } else {
            // An empty or missing list hides the whole content area, even when it is a later page
            // that comes back empty.
            rl_hisdynamic_contain.setVisibility(View.GONE);
            // The stored own id is turned into a string so it can be compared with mUserId; a
            // match shows the empty state for the user's own profile, otherwise the one for
            // another user's.
            if (TextUtils.equals(mUserId, SharePrefUtils.getInstance().getId() + "")) {
                ll_selfdynamic_null.setVisibility(View.VISIBLE);
            } else {
                ll_hisdynamic_null.setVisibility(View.VISIBLE);
            }
        }

        // The server's page info overrides the local counters. For example, current 2 of 3 shows
        // the loading-more footer, and 3 of 3 hides it.
        if (page != null) {
            mCurrentPage = page.getCurrent_page();
            mTotalPage = page.getPage_count();
            if (mCurrentPage < mTotalPage) {
                ll_loading_more.setVisibility(View.VISIBLE);
            } else {
                ll_loading_more.setVisibility(View.GONE);
            }

        }


    }

    @Override
    public void showErrorMessage(String msg) {
        LogUtils.i("HisDynamicFragment", "======showErrorMessage======" + msg);
    }

    @Override
    public Loader<HisDynamicPresenter> onCreateLoader(int id, Bundle args) {
        // The presenter comes from a loader factory, so the loader, not the fragment, owns it and
        // can keep it across fragment re-creation.
        return new PresenterLoader<>(getContext(), new PresenterFactory<HisDynamicPresenter>() {
            @Override
            public HisDynamicPresenter create() {
                return new HisDynamicPresenter(getContext());
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<HisDynamicPresenter> loader, HisDynamicPresenter data) {
        // Every startup request asks for page 1 with flag 0 for this user id; lazyLoad later
        // changes only the page.
        mUserId = getArguments().getString("whos");
        mApi = new HisDynamicApi();
        mApi.setRxFragment(this);
        mApi.setUid(mUserId);
        mApi.setPage(1);
        mApi.setFlag(0);
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mPresenter.setApi(mApi);
        if (!isLoaded) {
            isLoaded = true;
            // A 200 ms timer observed on the main thread delays the first load, and the cached
            // entry is shown before onStart so the screen fills before the network reply.
            Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    LogUtils.i("HisDynamicPresenter", "========1======");
                    // Same cache key as the one written in showMessage
                    Entry entry = YaoyueManager.getInstance().queryEntry(Constant.BASE_URL + HisDynamicFragment.this.getClass().getName() + mUserId);
                    if (entry != null) {
                        showMessage(entry.getJson());
                    }
                    mPresenter.onStart();
                }
            });
        }
    }

    @Override
    public void onLoaderReset(Loader<HisDynamicPresenter> loader) {
        // The loader no longer supplies a presenter, so the reference is dropped here.
        mPresenter = null;
    }


    @Override
    protected void initLoaderManager() {
        // Uses the activity's loader manager with id 1003, so the loader belongs to the activity,
        // not to the fragment.
        getActivity().getSupportLoaderManager().initLoader(1003, null, this);
    }

}
