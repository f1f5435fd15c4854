/*
 * Shows the same kind of paged visitor list as ILookFragment, but through LookMePresenter,
 * LookMeApi and a cache key of its own. It fills the list from a cached first page, then waits for
 * the support loader to deliver the presenter. onLoadFinished attaches the fragment, hands over a
 * LookMeApi holding the page number and starts a refresh at once, so the first fetch follows the
 * presenter's arrival. The refresh and load-more listeners change the page on that shared
 * LookMeApi and call onStart. Responses come back through showMessage, which updates the inherited
 * page counters, the mVisitors list and, for page 1, the cache.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.VisitorAdapter;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.view.AbsFragment;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.person.api.LookMeApi;
import com.welvira.jkhz.modules.person.bean.VisitorBean;
import com.welvira.jkhz.modules.person.presenter.LookMePresenter;
import com.welvira.jkhz.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class LookMeFragment extends AbsFragment<LookMePresenter> implements LoaderManager.LoaderCallbacks<LookMePresenter> {
    public static LookMeFragment newInstance(String param) {
        LookMeFragment fragment = new LookMeFragment();
        Bundle args = new Bundle();
        args.putString(TAG, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLoaderManager() {
        // Loader id 1008 keeps this fragment's presenter loader apart from ILookFragment's 1009
        // when both sit in one activity, since initLoader reuses an existing loader with the same
        // id.
        getActivity().getSupportLoaderManager().initLoader(1008, null, this);
    }

    @Override
    protected void initView(View view, LayoutInflater inflater) {

    }

    @BindView(R.id.asrl_look_list)
    AutoSwipeRefreshLayout asrl_look_list;
    @BindView(R.id.rv_look_list)
    RecyclerView rv_look_list;

    private LoadMoreWrapper mWrapper;

    /**
     * Backing list for VisitorAdapter and the click handler; every change is followed by
     * mWrapper.notifyDataSetChanged().
     */
    private List<VisitorBean.ListBean> mVisitors = new ArrayList<>();

    @Override
    protected void setLogic() {
        // setAdapters creates mWrapper, which the cached-row code below needs.
        setAdapters();
        // Show the cached first page until the refresh returns
        Entry entry = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "r=user/visitor-list_1");
        // With no cached entry the list remains empty until the refresh started in onLoadFinished
        // returns.
        if (entry != null) {
            VisitorBean visitorBean = JSONObject.parseObject(entry.getJson(), VisitorBean.class);
            List<VisitorBean.ListBean> list = visitorBean.getList();
            if (list != null && list.size() > 0) {
                mVisitors.addAll(list);
                mWrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initEvent() {
        asrl_look_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1, which makes showMessage replace the rows.
                mCurrentPage = 1;
                mApi.setPage(mCurrentPage);
                mPresenter.onStart();
            }
        });
        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is incremented before comparing with mTotalPage; e.g. with 2 total
                // pages, moving from 2 to 3 sends nothing, while moving from 1 to 2 requests page
                // 2.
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

        rv_look_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_look_list.setHasFixedSize(true);

        VisitorAdapter adapter = new VisitorAdapter(getContext(), R.layout.visitor_list_item, mVisitors);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), InviteDetailActivity.class);
                // The list position is used as an index into mVisitors to pick the visitor whose
                // id and nickname go to the detail screen.
                intent.putExtra("whos", mVisitors.get(position).getId());
                intent.putExtra("nickName", mVisitors.get(position).getNickname());
                startActivity(intent);
            }

            @Override
            public void onClick(View view, int type, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Announcements go to this wrapper, since it is the adapter attached to the RecyclerView.
        mWrapper = new LoadMoreWrapper(getContext(), adapter);
        rv_look_list.setAdapter(mWrapper);

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_look;
    }

    /**
     * Shared with the presenter once onLoadFinished sets it; the listeners use it to choose the
     * requested page.
     */
    private LookMeApi mApi;

    @Override
    public void showMessage(String json) {
        VisitorBean visitorBean = JSONObject.parseObject(json, VisitorBean.class);
        // A response without a page block leaves mCurrentPage and mTotalPage unchanged.
        VisitorBean.PageBean page = visitorBean.getPage();
        if (page != null) {
            mCurrentPage = page.getCurrent_page();
            mTotalPage = page.getPage_count();

            // The bottom loading view is added only when the server reports more than one page.
            if (mTotalPage > 1) {
                mWrapper.setLoadMoreView(LayoutInflater.from(getContext()).inflate(R.layout.default_bottom_loading, rv_look_list, false));
            }
        }
        List<VisitorBean.ListBean> list = visitorBean.getList();
        if (list != null && list.size() > 0) {
            // The requested page, not the parsed current_page, decides between replace and append;
            // only page 1 is written to the cache, under the key that setLogic reads back.
            if (mApi.getPage() == 1) {
                mVisitors.clear();
                YaoyueManager.getInstance().saveEntry(new Entry(json, Constant.URL_FIXTURE + "r=user/visitor-list_1"));
            }

            mVisitors.addAll(list);
            mWrapper.notifyDataSetChanged();
        }

        // Reached after any parsed response, even an empty list, so the spinner always stops.
        asrl_look_list.setRefreshing(false);
        asrl_look_list.setRefreshing(false);
    }

    @Override
    public void showErrorMessage(String msg) {
        // Failures stop the spinner and leave rows, cache and page counters as they were.
        asrl_look_list.setRefreshing(false);
    }

    @Override
    public Loader<LookMePresenter> onCreateLoader(int id, Bundle args) {
        // PresenterLoader is given a factory and builds LookMePresenter itself.
        return new PresenterLoader<LookMePresenter>(getContext(), new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new LookMePresenter(getContext());
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<LookMePresenter> loader, LookMePresenter data) {
        // Attaches this fragment as the presenter's view before the request object is built and
        // passed in.
        mPresenter = data;

        mPresenter.onViewAttached(this);

        mApi = new LookMeApi();
        mApi.setPage(mCurrentPage);
        mApi.setShowProgress(false);
        mApi.setRxFragment(this);
        mPresenter.setApi(mApi);

        // Refreshing here means the first fetch can only start once mApi and mPresenter exist.
        asrl_look_list.autoRefresh();

    }

    @Override
    public void onLoaderReset(Loader<LookMePresenter> loader) {
        // Clears only the presenter; mApi and the shown rows remain.
        mPresenter = null;
    }
}
