/*
 * Shows supplier search results in a paged list. A query is set on a SearchMainApi and started
 * through the presenter, and each JSON reply arrives in showMessage, which merges it into
 * mSearchBeanList and updates the empty view and the load-more footer. A query can come from the
 * fragment argument "keyWork", the host activity's search button, the keyboard search action, or
 * the footer asking for the next page. onLoadFinished sets up the presenter and API, setLogic
 * builds the adapter chain, and the listeners in initEvent need both to be in place.
 */
package com.welvira.jkhz.modules.business.other.search.tag;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.wrapper.EmptyWrapper;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.view.BaseRxFragment;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.recycler.DividerItemDecoration;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.modules.business.api.SearchMainApi;
import com.welvira.jkhz.modules.business.other.search.SearchMainActivity;
import com.welvira.jkhz.modules.business.other.search.bean.SearchMainContentBean;
import com.welvira.jkhz.modules.business.other.search.bean.SearchMainContentBean.PageBean;
import com.welvira.jkhz.modules.business.other.search.bean.SearchMainContentBean.SearchBean;
import com.welvira.jkhz.modules.business.other.search.tag.delegate.SupplyDelegate;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索厂家..
 */
public class SupplyFragment extends BaseRxFragment<SimplePresenter<SupplyFragment, SearchMainApi>> {

    /*
     * 数据为空时界面
    */
    @BindView(R.id.search_data_null)
    RelativeLayout mSearchDataNull;

    @BindView(R.id.rlv_list_view)
    RecyclerView mRlvListView;
    @BindView(R.id.root)
    LinearLayout mRoot;

    private CustomClearAndSearchEditText mEditText;
    private TextView mBtn_searchF_cancel;
    private String mKeyWord;

    /**
     * The adapter reads this same list instance, so showMessage edits it in place and then
     * notifies mMoreWrapper instead of passing in a new list.
     */
    private List<SearchBean> mSearchBeanList = new ArrayList<>();
    private LoadMoreWrapper mMoreWrapper;
    /**
     * Null until onLoadFinished creates it, and setLogic and the listeners call it without a null
     * check.
     */
    private SearchMainApi mMainApi;

    @Override
    protected int getLoaderID() {
        return 1021;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_search_main_content;
    }

    @Override
    public void showMessage(String json) {
        SearchMainContentBean mainContentBean = mGson.fromJson(json,SearchMainContentBean.class);
        List<SearchMainContentBean.SearchBean> supplierBeen = mainContentBean.getList();
        PageBean page = mainContentBean.getPage();
        // Page 1 means a fresh search, so earlier results are dropped before this reply is added;
        // replies for later pages are appended.
        if(1 == mMainApi.getPage()){
            mSearchBeanList.clear();
        }
        if (null != supplierBeen && supplierBeen.size() > 0) {
            for (SearchMainContentBean.SearchBean bean : supplierBeen) {
                bean.setName("supplierBeen");
            }

            if(1 == mMainApi.getPage()){
                mSearchBeanList.clear();
            }
            mSearchBeanList.addAll(supplierBeen);
        }

        mMoreWrapper.notifyDataSetChanged();
        // The empty-result layout shows whenever the merged list has no items, including when a
        // page-1 reply has no list at all.
        if (mSearchBeanList.size() <= 0) {
            mSearchDataNull.setVisibility(View.VISIBLE);
        } else {
            mSearchDataNull.setVisibility(View.GONE);
        }

        // 分页设置
        if (null != page) {
            mCurrentPage = page.getCurrent_page();
            mTotalPage = page.getPage_count();
            // Example: current_page 2 of page_count 3 sets status 1 so the footer can ask for
            // more; 3 of 3 sets status 2, the same status setAdapters starts with.
            if (mCurrentPage < mTotalPage) {// 还有下一页
                mMoreWrapper.changeStatus(1);
            } else {// 最后一页
                mMoreWrapper.changeStatus(2);
            }
        }
    }

    @Override
    protected void setLogic() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            // The argument key is spelled "keyWork"; a missing or empty value skips the first
            // query, but the views and adapter are still set up.
            mKeyWord = arguments.getString("keyWork");
            if (!TextUtils.isEmpty(mKeyWord)) {
                mMainApi.setKeyword(mKeyWord);
                mMainApi.setFlag(1);
                mPresenter.onStart();
            }
        }

        // Both views come from the host activity's layout, not this fragment's, so the fragment
        // depends on an activity that contains them.
        mEditText = (CustomClearAndSearchEditText) getActivity().findViewById(R.id.et_search);
        mBtn_searchF_cancel = (TextView) getActivity().findViewById(R.id.btn_searchF_cancel);

        mSearchBeanList.clear();
        setAdapters();
    }

    @Override
    protected void initEvent() {
        mEditText.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button label also serves as its mode: "取消" (cancel) when the box is empty
                // and "搜索" (search) otherwise, and the click handler below branches on this text.
                mBtn_searchF_cancel.setText(TextUtils.isEmpty(s) ? "取消" : "搜索");
            }
        });

        mBtn_searchF_cancel.setOnClickListener(v -> {
            mKeyWord = mEditText.getText().toString().trim();
            if (TextUtils.equals("搜索", mBtn_searchF_cancel.getText().toString())) {
                // In search mode, old results are cleared at once, the keyword is passed to the
                // activity through addStr, and the query restarts at page 1.
                mSearchBeanList.clear();
                ((SearchMainActivity) getActivity()).addStr(mKeyWord);
                mMainApi.setFlag(1);
                mMainApi.setKeyword(mKeyWord);
                mMainApi.setPage(1);
                mPresenter.onStart();
            } else {
                // In cancel mode, the screen closes through the activity's back handling.
                getActivity().onBackPressed();
            }

        });

        mMoreWrapper.setOnLoadMoreListener(() -> {
            // The counter is advanced before the check. At page 2 of 3 it becomes 3 and page 3 is
            // requested; at 3 of 3 it becomes 4 and no request is made.
            mCurrentPage++;
            if (mCurrentPage <= mTotalPage) {
                mMainApi.setPage(mCurrentPage);
                // Next-page requests run without the progress indicator that onLoadFinished turns
                // on.
                mMainApi.setShowProgress(false);
                mPresenter.onStart();
            }
        });

        searchHideSoftware(mEditText);
    }

    // 点击键盘搜索，隐藏键盘
    public void searchHideSoftware(final CustomClearAndSearchEditText etSearch) {
        if (null != etSearch)
            etSearch.setOnEditorActionListener((v, actionId, event) -> {
                boolean isH = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyWord = mEditText.getText().toString().trim();
                    // An empty keyword still returns true, so the action is consumed and only a
                    // snackbar saying the search text can't be empty is shown.
                    if (TextUtils.isEmpty(mKeyWord)) {
                        showSnackbarUtil("搜索内容不能为空");
                        isH = true;
                        return isH;
                    }
                    // The list is not cleared here; showMessage drops old results when the page-1
                    // reply arrives.
                    mMainApi.setKeyword(mKeyWord);
                    mMainApi.setFlag(1);
                    mMainApi.setPage(1);
                    mPresenter.onStart();
                    ((SearchMainActivity) getActivity()).hideSoftware(mEditText);
                    isH = true;
                }
                // Other editor actions return false and are left to the default handling.
                return isH;
            });
    }

    @Override
    protected void setAdapters() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRlvListView.setLayoutManager(layoutManager);
        mRlvListView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        // The adapters nest as MultiItemTypeAdapter, then EmptyWrapper, then LoadMoreWrapper. Only
        // the outermost one is attached and notified, and SupplyDelegate renders each SearchBean.
        MultiItemTypeAdapter<SearchBean> typeAdapter = new MultiItemTypeAdapter<>(getContext(), mSearchBeanList);
        typeAdapter.addItemViewDelegate(new SupplyDelegate(getContext()));
        EmptyWrapper mEmptyWrapper = new EmptyWrapper(typeAdapter);
        mMoreWrapper = new LoadMoreWrapper(getContext(), mEmptyWrapper);
        // The footer is inflated against mRoot only to get layout parameters; false keeps it out
        // of mRoot so the wrapper can place it.
        mMoreWrapper.setLoadMoreView(LayoutInflater.from(getContext()).inflate(R.layout.default_bottom_loading, mRoot, false));
        // Starts in status 2, the value showMessage uses for the last page, until a reply with
        // paging data changes it.
        mMoreWrapper.changeStatus(2);
        mRlvListView.setAdapter(mMoreWrapper);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<SupplyFragment, SearchMainApi>> loader,
                               SimplePresenter<SupplyFragment, SearchMainApi> data) {
        mPresenter = data;
        mPresenter.onViewAttached(this);
        // A new SearchMainApi is built on each call, so keyword, flag and page start over; it
        // starts with progress shown and is tied to this fragment through setRxFragment.
        mMainApi = new SearchMainApi();
        mMainApi.setShowProgress(true);
        mMainApi.setRxFragment(this);
        mPresenter.setApi(mMainApi);
    }
}
