/*
 * Runs a keyword search screen whose results appear in a RecyclerView, with recent search terms
 * shown as a grid header above the results. A search from the button, the keyboard action or a
 * history tap configures mSearchApi (page, keyword, progress) and calls mPresenter.onStart(). The
 * reply comes back as JSON in showMessage, which fills mSearch and updates paging. Search history
 * is read from shared preferences in setLogic, kept in mHistory (at most six entries, newest
 * first) and written back in onDestroy. mPresenter and mSearchApi are created in onLoadFinished,
 * while setAdapters creates the wrappers, delegate and history grid that initEvent attaches
 * listeners to.
 */
package com.welvira.jkhz.modules.business.other;

import android.content.Intent;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.adapter.base.wrapper.HeaderAndFooterWrapper;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.NormalDecoration;
import com.welvira.jkhz.define.YaoYueGridView;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.modules.business.api.SearchApi;
import com.welvira.jkhz.modules.business.bean.BFSearchBean;
import com.welvira.jkhz.modules.business.other.delegate.SearchDelegate;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.modules.person.other.SystemInfoActivity;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BusinessSearchActivity extends RxBaseActivity<SimplePresenter>
        implements View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener {

    @Override
    public int getLoaderID() {
        return 0;
    }

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.et_search_communicate)
    CustomClearAndSearchEditText et_search_communicate;
    @BindView(R.id.btn_search_communicate)
    TextView btn_search_communicate;
    @BindView(R.id.rv_search_communicate)
    RecyclerView rv_search_communicate;

    /**
     * Last trimmed text taken from the search field by the button or the keyboard action.
     */
    private String keyword = "";
    private List<BFSearchBean.ListBean> mSearch = new ArrayList<>();
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LoadMoreWrapper mWrapper;
    private View mHeader;
    private SearchDelegate itemViewDelegate;
    private SearchApi mSearchApi;
    /**
     * Defaults to 1, is replaced by the "panel" extra in getIntents, and is passed to SearchApi in
     * onLoadFinished.
     */
    private int mPanel = 1;

    private YaoYueGridView gv_history_search;
    private CommonLvAdapter<String> mHistoryAdapter;
    private List<String> mHistory = new ArrayList<>();

    @Override
    protected int getContentViewID() {
        return R.layout.activity_business_search;
    }

    @Override
    protected void getIntents() {
        Intent intent = getIntent();
        // If the extra is absent the current value (1) is kept.
        mPanel = intent.getIntExtra("panel", mPanel);
    }

    @Override
    protected void setLogic() {
        // History must be loaded first, because setAdapters adds the history header only when
        // mHistory is non-empty.
        getHistory();
        setAdapters();
    }

    @Override
    protected void initEvent() {

        btn_search_communicate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyword = et_search_communicate.getText().toString().trim();
                // With an empty field the button acts as cancel and closes the screen instead of
                // searching.
                if (TextUtils.isEmpty(keyword)) {
                    AppManager.getAppManager().finishActivity(BusinessSearchActivity.this);
                } else {
                    //搜索数据
                    searchData(keyword);
                }
            }
        });

        et_search_communicate.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field relabels the button and clears the results so that only the
                // history header shows.
                if (TextUtils.isEmpty(s)) {
                    btn_search_communicate.setText("取消");
                    //隐藏搜索底部的占位的footer
                    hideOrShowHeaderAndFooter(true);
                } else {
                    btn_search_communicate.setText("搜索");
                }
            }
        });

        et_search_communicate.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                keyword = et_search_communicate.getText().toString().trim();
                // Only the search and send actions are handled; returning false still lets the
                // default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(keyword)) {
                        //搜索数据
                        searchData(keyword);
                    } else {
                        showSnackbarUtil("搜索内容不能为空");
                    }
                }
                return false;
            }
        });

        gv_history_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Repeats the search from page 1 with the tapped term but does not call
                // refreshHistory, so history order is unchanged; setting the text then relabels
                // the button to search.
                mSearchApi.setPage(1);
                itemViewDelegate.setKeyword(mHistory.get(position));
                mSearchApi.setKeyword(mHistory.get(position));
                mSearchApi.setShowProgress(true);
                mPresenter.onStart();
                et_search_communicate.setText(mHistory.get(position));
            }
        });
        //设置加载更多
        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter is advanced before the check, so no request is sent once it
                // passes mTotalPage; showMessage then resets both values from the server, e.g.
                // current 2 of 3 requests page 3 and the reply sets status 2.
                mCurrentPage++;
                if (mCurrentPage <= mTotalPage) {
                    mSearchApi.setPage(mCurrentPage);
                    mSearchApi.setShowProgress(false);
                    mPresenter.onStart();
                }
            }
        });
    }

    /**
     * 搜索数据
     *
     * @param keyword 关键字
     */
    private void searchData(String keyword) {
        //搜索数据
        mSearchApi.setPage(1);
        // Page 1 makes showMessage replace the old results instead of appending to them.
        itemViewDelegate.setKeyword(keyword);
        mSearchApi.setKeyword(keyword);
        mSearchApi.setShowProgress(true);
        mPresenter.onStart();
        // 更新搜索历史
        refreshHistory(keyword);
    }

    @Override
    public void showMessage(String message) {
        LogUtils.i(TAG, "========196=========== " + message);
        // The message is expected to be the JSON of a BFSearchBean.
        BFSearchBean bfSearchBean = mGson.fromJson(message, BFSearchBean.class);
        List<BFSearchBean.ListBean> list = bfSearchBean.getList();
        BFSearchBean.PageBean page = bfSearchBean.getPage();
        if (list != null && list.size() > 0) {
            // Page 1 replaces the list and later pages append to it.
            if (mSearchApi.getPage() == 1) {
                mSearch.clear();
            }
            mSearch.addAll(list);
            if (page != null) {
                mCurrentPage = page.getCurrent_page();
                mTotalPage = page.getPage_count();
                // Status 2 is set on the last page and status 1 while more pages remain.
                if (mCurrentPage >= mTotalPage) {
                    mWrapper.changeStatus(2);
                } else {
                    mWrapper.changeStatus(1);
                }
            }
            // Any non-empty result hides the history header.
            mHeaderAndFooterWrapper.removeHeader();
            mHeaderAndFooterWrapper.notifyDataSetChanged();
            mWrapper.notifyDataSetChanged();
        } else {
            // An empty reply leaves the previous results and page counters as they were.
            showSnackbarUtil("没有搜到相关数据!");
        }
    }

    @Override
    protected void setAdapters() {
        // Builds the adapter chain: MultiItemTypeAdapter over mSearch, wrapped by
        // HeaderAndFooterWrapper, wrapped by LoadMoreWrapper, which the RecyclerView receives.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        rv_search_communicate.setLayoutManager(manager);
        rv_search_communicate.addItemDecoration(new NormalDecoration(1,
                DensityUtils.dip2px(this, 5), DensityUtils.dip2px(this, 5), "#F1F6F9"));
        MultiItemTypeAdapter<BFSearchBean.ListBean> searchAdapter = new MultiItemTypeAdapter<>(this, mSearch);
        searchAdapter.setOnItemClickListener(this);
        mHeader = LayoutInflater.from(this).inflate(R.layout.search_history_layout, rv_search_communicate, false);
        initHeader(mHeader);
        itemViewDelegate = new SearchDelegate(this, this);
        searchAdapter.addItemViewDelegate(itemViewDelegate);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(searchAdapter);
        // With no stored history the header is left out at first; hideOrShowHeaderAndFooter adds
        // it later.
        if (mHistory != null && mHistory.size() > 0) {
            mHeaderAndFooterWrapper.addHeaderView(mHeader);
        }
        mWrapper = new LoadMoreWrapper<>(this, mHeaderAndFooterWrapper);
        View footer = LayoutInflater.from(this).inflate(R.layout.default_bottom_loading, rv_search_communicate, false);
        mWrapper.setLoadMoreView(footer);
        // Starts in the same status as the last page until a reply reports more pages.
        mWrapper.changeStatus(2);
        rv_search_communicate.setAdapter(mWrapper);
    }

    private void initHeader(View header) {
        header.findViewById(R.id.btn_search_clean).setOnClickListener(this);
        gv_history_search = (YaoYueGridView) header.findViewById(R.id.gv_history_search);
        // The grid adapter is given mHistory itself, so changing that list and calling
        // notifyDataSetChanged refreshes the grid.
        mHistoryAdapter = new CommonLvAdapter<String>(this, mHistory, R.layout.search_person_history) {
            @Override
            public void convert(ViewLvHolder viewHolder, View view, String s, int position) {
                viewHolder.setText(R.id.tv_item_gv_hotSearch, s);
            }
        };
        gv_history_search.setAdapter(mHistoryAdapter);
    }

    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter<>(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter> loader, SimplePresenter data) {
        // searchData and the listeners depend on mPresenter and mSearchApi, which are set up here
        // with caching off, page 1 and the panel read from the intent.
        mPresenter = data;
        mSearchApi = new SearchApi();
        mSearchApi.setCache(false);
        mSearchApi.setPage(1);
        mSearchApi.setPanel(mPanel);
        mSearchApi.setRxAppCompatActivity(this);
        mPresenter.onViewAttached(this);
        mPresenter.setApi(mSearchApi);
    }

    /**
     * 读取历史搜索数据
     */
    private void getHistory() {
        // History is stored as one "@"-joined string; blank pieces are skipped and each term is
        // trimmed, so "a@ @b@" yields [a, b].
        String[] split = SharePrefUtils.getInstance().getSearchCommunicate().split("@");
        for (String aSplit : split) {
            if (!TextUtils.isEmpty(aSplit.trim())) {
                mHistory.add(aSplit.trim());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search_clean:
                //清空历史记录
                SharePrefUtils.getInstance().saveSearchCommunicate("");
                mHistory.clear();
                mHistoryAdapter.notifyDataSetChanged();
                mHeaderAndFooterWrapper.removeHeader();
                mWrapper.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 更新搜索历史
     *
     * @param search 输入的内容
     */
    private void refreshHistory(String search) {
        // Removes any exact match, puts the term first and caps the list at six. For example,
        // [a,b,c,d,e,f] with "c" becomes [c,a,b,d,e,f], and with "g" it becomes [g,a,b,c,d,e,f],
        // after which index 6 (f) is dropped.
        if (!TextUtils.isEmpty(search.trim())) {
            for (Iterator<String> iterator = mHistory.iterator(); iterator.hasNext(); ) {
                String next = iterator.next();
                if (TextUtils.equals(next, search)) {
                    iterator.remove();
                }
            }
            mHistory.add(0, search);
            if (mHistory.size() > 6) {
                mHistory.remove(6);
            }
            mHistoryAdapter.notifyDataSetChanged();
            hideOrShowHeaderAndFooter(true);
            mWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Does something only when the argument is true. Removing the header before adding it keeps a
     * single copy of it, and it also clears the results, the footer and the load-more state.
     */
    private void hideOrShowHeaderAndFooter(boolean isEmpty) {
        if (isEmpty) {
            mSearch.clear();
            //清空搜索底部的占位的footer
            mHeaderAndFooterWrapper.removeHeader();
            mHeaderAndFooterWrapper.removeFooter();
            mHeaderAndFooterWrapper.addHeaderView(mHeader);
            mWrapper.changeStatus(2);
            mHeaderAndFooterWrapper.notifyDataSetChanged();
            mWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every entry is followed by "@", so [g,a] is saved as "g@a@", the format getHistory
        // splits.
        StringBuilder sb = new StringBuilder();
        int len = mHistory.size();
        for (int i = 0; i < len; i++) {
            sb.append(mHistory.get(i)).append("@");
        }
        LogUtils.i(TAG, "=====onDestroy======" + sb.toString());
        SharePrefUtils.getInstance().saveSearchCommunicate(sb.toString());
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Opens IndustryActivity with flag 57 and passes the result's id as both "whos" and
        // "moments_id".
        BFSearchBean.ListBean bean = mSearch.get(position);
        Intent intent = new Intent(this, IndustryActivity.class);
        intent.putExtra("flag", 57);
        intent.putExtra("whos", bean.getId());
        intent.putExtra("moments_id", bean.getId());
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onClick(View view, int type, int position) {
        Intent intent = null;
        switch (type) {
            case 1:
                //阅读资讯
                intent = new Intent(this, SystemInfoActivity.class);
                intent.putExtra("FLAG", 1);
                intent.putExtra("web_title", getString(R.string.communicate_industry_news));
                break;
            case 2:
                BFSearchBean.ListBean bean = mSearch.get(position);
                intent = new Intent(this, InviteDetailActivity.class);
                intent.putExtra("whos", bean.getUid());
                intent.putExtra("nickName", bean.getNickname());
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
