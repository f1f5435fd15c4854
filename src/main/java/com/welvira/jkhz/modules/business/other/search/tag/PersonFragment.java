/*
 * Shows one tab of search results for a keyword in a vertical list, paging through them with flag
 * 3 on its own SearchMainApi. onLoadFinished supplies the presenter and the request object.
 * setLogic then starts a page-1 search if the arguments hold a "keyWork" keyword, finds the
 * activity's search box and button, and builds the adapter chain. The button, the keyboard search
 * action and load-more all reconfigure the shared mMainApi before calling mPresenter.onStart.
 * showMessage merges each parsed page into mSearchBeanList and switches the footer status
 * according to the reported page counts.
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
import com.welvira.jkhz.modules.business.other.search.tag.delegate.PersonDelegate;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脉
 */

public class PersonFragment extends BaseRxFragment<SimplePresenter<PersonFragment, SearchMainApi>> {

    @BindView(R.id.rlv_list_view)
    RecyclerView mRlvListView;
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.search_data_null)
    RelativeLayout mSearchDataNull;
    private SearchMainApi mMainApi;
    /**
     * This same list instance backs the adapter, so it is cleared and refilled rather than
     * reassigned.
     */
    private List<SearchMainContentBean.SearchBean> mSearchBeanList = new ArrayList<>();
    private LoadMoreWrapper mMoreWrapper;
    private String mKeyWord;
    private CustomClearAndSearchEditText mEditText;
    private TextView mBtn_searchF_cancel;

    @Override
    protected int getLoaderID() {
        // Distinct from DemandFragment's 1020; this value identifies the loader that delivers the
        // presenter to onLoadFinished.
        return 1019;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_search_main_content;
    }


    @Override
    public void showMessage(String message) {
        // Parses the message into a bean that carries the result list and the paging info.
        SearchMainContentBean mainContentBean = mGson.fromJson(message, SearchMainContentBean.class);

        List<SearchMainContentBean.SearchBean> personBean = mainContentBean.getList();

        SearchMainContentBean.PageBean page = mainContentBean.getPage();


        // Page 1 means a new search, so the old rows go; any later page is appended to them.
        if (1 == mMainApi.getPage()) {
            mSearchBeanList.clear();
        }
        if (personBean != null && personBean.size() > 0) {
            for (SearchMainContentBean.SearchBean bean : personBean) {
                // Each item is stamped with the "personBean" marker before it joins the list.
                bean.setName("personBean");
            }
            mSearchBeanList.addAll(personBean);
        }
        // The empty-state view appears only when the merged list has no rows at all.
        mSearchDataNull.setVisibility(mSearchBeanList.size() > 0 ? View.GONE : View.VISIBLE);
        mMoreWrapper.notifyDataSetChanged();


        // 设置加载更多
        if (page != null) {
            // Example: current_page 1 with page_count 4 gives status 1 and load-more stays on,
            // while 4 of 4 gives status 2. A missing page object leaves the counters unchanged.
            mCurrentPage = page.getCurrent_page();
            mTotalPage = page.getPage_count();
            if (mCurrentPage < mTotalPage) {
                mMoreWrapper.changeStatus(1);
            } else {
                mMoreWrapper.changeStatus(2);
            }
        }
    }



    @Override
    protected void setLogic() {
        Bundle arguments = getArguments();
        // No arguments, or a blank keyword, means no search until the user submits one.
        if(arguments != null){
            mKeyWord = arguments.getString("keyWork");
            if(!TextUtils.isEmpty(mKeyWord)){
                // Uses mMainApi and mPresenter, so onLoadFinished must already have run.
                mMainApi.setKeyword(mKeyWord);
                mMainApi.setPage(1);
                mMainApi.setFlag(3);
                mPresenter.onStart();
            }
        }
        // Both views come from the host activity's layout, which must contain these IDs for
        // initEvent to work.
        mEditText = (CustomClearAndSearchEditText) getActivity().findViewById(R.id.et_search);
        mBtn_searchF_cancel = (TextView) getActivity().findViewById(R.id.btn_searchF_cancel);

        mSearchBeanList.clear();
        // Must come before initEvent, which uses the mMoreWrapper created here.
        setAdapters();
    }

    @Override
    protected void initEvent() {
        mEditText.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box turns the button into 取消 (cancel) and any text into 搜索 (search);
                // the click handler compares against this exact text.
                mBtn_searchF_cancel.setText(TextUtils.isEmpty(s) ? "取消" : "搜索");
            }
        });

        mBtn_searchF_cancel.setOnClickListener(v -> {
            mKeyWord = mEditText.getText().toString().trim();
            if (TextUtils.equals("搜索", mBtn_searchF_cancel.getText().toString())) {
                ((SearchMainActivity) getActivity()).addStr(mKeyWord);
                mSearchBeanList.clear();
                mMainApi.setPage(1);
                mMainApi.setFlag(3);
                mMainApi.setKeyword(mKeyWord);
                mPresenter.onStart();
            } else {
                // With the cancel label showing, the click leaves through the activity's back
                // handling.
                getActivity().onBackPressed();
            }
        });

        mMoreWrapper.setOnLoadMoreListener(() -> {
            // The counter advances first. Example: at page 3 of 4 it becomes 4 and page 4 is
            // fetched; at 4 of 4 it becomes 5 and no request is made.
            mCurrentPage++;
            if (mCurrentPage <= mTotalPage) {
                // Does not set the flag, so the request reuses the value on mMainApi, which every
                // search path in this class sets to 3.
                mMainApi.setPage(mCurrentPage);
                mMainApi.setShowProgress(false);
                mPresenter.onStart();
            }
        });

        searchHideSoftware(mEditText);
    }

    /**
     * Handles only the keyboard's search action; a null box gets no listener.
     */
    public void searchHideSoftware(CustomClearAndSearchEditText etSearch) {
        if (etSearch != null)
            etSearch.setOnEditorActionListener((v, actionId, event) -> {
                boolean isHandle = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeyWord = mEditText.getText().toString().trim();
                    // An empty keyword shows a snackbar (search content cannot be empty) and
                    // returns true, so the key press is consumed without searching.
                    if (TextUtils.isEmpty(mKeyWord)) {
                        showSnackbarUtil("搜索内容不能为空");
                        isHandle = true;
                    } else {
                        // Page-1 search without addStr; after it starts, the activity hides the
                        // soft keyboard.
                        mMainApi.setKeyword(mKeyWord);
                        mMainApi.setFlag(3);
                        mMainApi.setPage(1);
                        mPresenter.onStart();
                        ((SearchMainActivity) this.getActivity()).hideSoftware(mEditText);
                        isHandle = true;
                    }
                }
                // Returns false for other actions so the editor keeps its default behaviour.
                return isHandle;
            });
    }

    @Override
    protected void setAdapters() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRlvListView.setLayoutManager(manager);
        mRlvListView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        // Rows render through PersonDelegate; EmptyWrapper and then LoadMoreWrapper wrap the item
        // adapter, and only the outermost wrapper is set on the RecyclerView.
        MultiItemTypeAdapter<SearchMainContentBean.SearchBean> typeAdapter = new MultiItemTypeAdapter<>(getContext(), mSearchBeanList);
        typeAdapter.addItemViewDelegate(new PersonDelegate(getContext()));
        EmptyWrapper mEmptyWrapper = new EmptyWrapper<>(typeAdapter);
        mMoreWrapper = new LoadMoreWrapper<>(getContext(), mEmptyWrapper);
        View loadMoreView = LayoutInflater.from(getContext()).inflate(R.layout.default_bottom_loading, mRoot, false);
        mMoreWrapper.setLoadMoreView(loadMoreView);
        // Initial status 2 matches the no-more-pages case until a reply shows further pages.
        mMoreWrapper.changeStatus(2);
        mRlvListView.setAdapter(mMoreWrapper);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<PersonFragment, SearchMainApi>> loader, SimplePresenter<PersonFragment, SearchMainApi> data) {
        // Stores the loader's presenter, attaches this view, and creates the single SearchMainApi,
        // with progress on, that all later searches modify.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mMainApi = new SearchMainApi();
        mMainApi.setShowProgress(true);
        mMainApi.setRxFragment(this);
        mPresenter.setApi(mMainApi);
    }

}
