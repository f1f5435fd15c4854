/*
 * Drives a group search screen. One list shows search results, with a search-history grid above it
 * and a recommended-groups list below it. A single SearchGroupApi holds a flag (0 recommended, 1
 * search, 2 join) and a page, and every request goes out through mPresenter.onStart(). showMessage
 * parses the JSON reply according to the flag set at that moment. The presenter comes from a
 * loader, and onLoadFinished creates mApi and sends the first recommended-groups request, so
 * neither exists before then. Joining an unjoined group goes through a WeChat share whose success
 * callback sends the join request. History is read from shared preferences in setLogic and written
 * back in onDestroy.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.SearchGroupAdapter;
import com.welvira.jkhz.adapter.SearchGroupRecommendAdapter;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.adapter.base.wrapper.HeaderAndFooterWrapper;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.view.AbsFragment;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.YaoYueGridView;
import com.welvira.jkhz.define.popup.HintPopup;
import com.welvira.jkhz.modules.invitation.api.SearchGroupApi;
import com.welvira.jkhz.modules.invitation.bean.RecommendGroupBean;
import com.welvira.jkhz.modules.invitation.bean.SearchGroupBean;
import com.welvira.jkhz.modules.invitation.presenter.SearchGroupPresenter;
import com.welvira.jkhz.modules.message.group.group_data.GroupDataActivity;
import com.welvira.jkhz.modules.message.group.groupchat.GroupChatActivity;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ShareHelper;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Serves as its own loader callback for the presenter and as the click listener for the history
 * header's clear button.
 */
public class SearchGroupFragment extends AbsFragment<SearchGroupPresenter> implements LoaderManager.LoaderCallbacks<SearchGroupPresenter>, View.OnClickListener {
    @BindView(R.id.rv_search_group)
    RecyclerView rv_search_group;

    private LoadMoreWrapper mWrapper;
    /**
     * Search terms, most recent first; refreshHistory keeps at most six entries, and getHistory
     * rebuilds the list from the "@"-joined preference string.
     */
    private List<String> mHistory = new ArrayList<>();
    private CommonLvAdapter<String> mHistoryAdapter;
    private View mHeader;
    private View mFooter;
    /**
     * History grid that lives inside mHeader, so it exists only after initHeader runs from
     * setAdapters.
     */
    private YaoYueGridView gv_history_search;

    private RecyclerView rv_search_recommend;
    private LoadMoreWrapper mRecommWrapper;
    private SearchGroupApi mApi;
    /**
     * Rows of the recommended-groups list in the footer; a reply for page 1 replaces them, and a
     * reply for a later page appends to them.
     */
    private List<RecommendGroupBean.ListBean> mGroups = new ArrayList<>();
    /**
     * Rows of the search-result adapter; while it is empty, scrolling to the bottom pages through
     * recommended groups instead.
     */
    private List<SearchGroupBean.ListBean> mSearch = new ArrayList<>();
    private List<String> mFocused = new ArrayList<>();
    /**
     * Gates row taps that open group details; it is false while a share-to-join popup is up, so a
     * tap behind the popup does not navigate.
     */
    public boolean isSkip = true;

    /**
     * Page counters for recommended groups, overwritten from each flag-0 reply's page info.
     */
    private int mPage = 1;
    private int mTotal = 0;
    private SearchGroupAdapter mSearchGroupAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private HintPopup hintPopup;
    /**
     * Pending one-second timer for the next recommended page; onScrolled starts a new one only
     * when this is null or finished, and onDestroy cancels it.
     */
    private Subscription mNextPage;
    private ShareHelper shareHelper;

    /**
     * Group id and join button captured when the share is confirmed, so the flag-2 request and its
     * reply know which group and which button to update.
     */
    private String group_id;
    private TextView addGroupView;
    /**
     * 1 when the share came from a search result, 2 when it came from a recommended group; the
     * flag-2 reply uses it to choose mSearchGroup or mRecommGroup.
     */
    private int mShareType=1;

    private SearchGroupBean.ListBean mSearchGroup;
    private RecommendGroupBean.ListBean mRecommGroup;


    public SearchGroupFragment() {
    }

    /**
     * The single argument is stored under the TAG key.
     */
    public static SearchGroupFragment newInstance(String param) {
        SearchGroupFragment fragment = new SearchGroupFragment();
        Bundle args = new Bundle();
        args.putString(TAG, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets up the share helper with the "jk_group" share type; its result listener is attached
        // later, in initEvent.
        shareHelper = ShareHelper.getShareHelper();
        shareHelper.setShareType("jk_group");
        shareHelper.registerShare(getActivity(), savedInstanceState, -1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view, LayoutInflater inflater) {

    }

    @Override
    protected void setLogic() {
        // History has to be loaded first, because setAdapters adds the header only when mHistory
        // already has entries.
        getHistory();
        setAdapters();
    }

    /**
     * Splits the stored string on "@" and keeps the trimmed non-blank pieces. For example, "a@
     * b@@" yields ["a", "b"].
     */
    private void getHistory() {
        String group = SharePrefUtils.getInstance().getSearchGroup();
        String[] split = group.split("@");
        for (int i = 0, len = split.length; i < len; i++) {
            if (!TextUtils.isEmpty(split[i].trim()))
                mHistory.add(split[i].trim());
        }
    }

    @Override
    protected void initEvent() {
        // Tapping a history term reruns that search from page 1 and copies the term into the
        // activity's search box; unlike onSearch, it leaves the history order untouched.
        gv_history_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mApi.setFlag(1);
                mApi.setPage(1);
                mApi.setSearch(mHistory.get(position));
                mPresenter.onStart();
                ((CustomClearAndSearchEditText) getActivity().findViewById(R.id.sv_source_marry)).setText(mHistory.get(position));
            }
        });


        mSearchGroupAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (isSkip) {
                    Intent struggle_list = new Intent(getActivity(), GroupDataActivity.class);
                    struggle_list.putExtra("group_id", mSearch.get(position).getId());
                    startActivity(struggle_list);
                    LogUtils.i(TAG, "=======setOnItemClickListener=========");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onClick(View view, int flag, int position) {

            }
        });
        // Pages through search results using the inherited page counters, quietly and with flag 1.
        // The counter advances even past the last page, but no request is sent then, and the next
        // reply resets it.
        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mCurrentPage++;
                if (mCurrentPage <= mTotalPage) {
                    mApi.setPage(mCurrentPage);
                    mApi.setShowProgress(false);
                    mApi.setFlag(1);
                    mPresenter.onStart();
                }
            }
        });
        rv_search_group.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LogUtils.i("SearchGroupFragment", "===onScrollStateChanged=====" + newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LogUtils.i("SearchGroupFragment", "===mRecommWrapper=====" + ViewUtils.isSlideToBottom(rv_search_group));
                // Fires only while no search results are shown. After a one-second delay on the
                // main thread, it requests the next recommended page. For example, with mPage 2
                // and mTotal 3, page 3 is requested and the reply sets both to 3; the next bottom
                // scroll makes mPage 4, which exceeds mTotal, so nothing is sent.
                if (ViewUtils.isSlideToBottom(rv_search_group) && mSearch.isEmpty() && (mNextPage == null || mNextPage.isUnsubscribed())) {
                    // load the next page of recommended groups after a short delay
                    mNextPage = Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            mPage++;
                            if (mPage <= mTotal) {
                                mApi.setPage(mPage);
                                mApi.setShowProgress(false);
                                mApi.setFlag(0);
                                mPresenter.onStart();
                            }
                        }
                    });

                }
            }
        });

        // After a successful share, the join request goes out with flag 2 and the remembered
        // group_id, and showMessage case 2 handles the reply. Both outcomes re-enable row taps.
        shareHelper.setWxShareListener(new ShareHelper.OnWxShareListener() {
            @Override
            public void onShareWxSuccess(String shareChannel) {
                mApi.setFlag(2);
                mApi.setGroup_id(group_id);
                mPresenter.onStart();
                isSkip = true;
            }

            @Override
            public void onShareError() {
                showSnackbarUtil("分享失败");
                isSkip = true;
            }
        });
    }

    /**
     * Returns true only when the layout has visible children, the last visible position is the
     * last item, and scrolling is idle.
     */
    private boolean isBottom(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int status = recyclerView.getScrollState();
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && status == recyclerView.SCROLL_STATE_IDLE) {
            return true;
        }
        return false;
    }

    @Override
    protected void setAdapters() {
        // Adapter chain: search-result adapter, then HeaderAndFooterWrapper (history header,
        // recommended footer), then LoadMoreWrapper, which is what the RecyclerView receives.
        rv_search_group.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_search_group.setHasFixedSize(true);

        mHeader = LayoutInflater.from(getContext()).inflate(R.layout.search_history_layout, rv_search_group, false);
        mFooter = LayoutInflater.from(getContext()).inflate(R.layout.search_recommend_layout, rv_search_group, false);
        ((TextView) mFooter.findViewById(R.id.tv_search_hot)).setText(getString(R.string.search_recommend_group));
        initHeader(mHeader);
        initFooter(mFooter);

        mSearchGroupAdapter = new SearchGroupAdapter(getContext(), R.layout.search_group_list, mSearch,
                (listBean, shareFile, view) -> {
                    // An is_join value other than "0" opens the group chat directly; "0" leads to
                    // the share-to-join popup for this search result.
                    if (!TextUtils.equals("0", listBean.getIs_join())) {
                        Intent intent = new Intent(getContext(), GroupChatActivity.class);
                        intent.putExtra("im_group_id", listBean.getIm_group_id());
                        intent.putExtra("group_id", listBean.getId());
                        intent.putExtra("group_name", listBean.getName());
                        startActivity(intent);
                    } else {
                        shareAddGroup(listBean, shareFile, view);
                    }
                });
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mSearchGroupAdapter);
        // The header is attached only when history exists, so an empty history shows no header.
        if (mHistory != null && mHistory.size() > 0)
            mHeaderAndFooterWrapper.addHeaderView(mHeader);
        mHeaderAndFooterWrapper.addFootView(mFooter);


        mWrapper = new LoadMoreWrapper(getContext(), mHeaderAndFooterWrapper);
        rv_search_group.setAdapter(mWrapper);
    }

    /**
     * Records the search-result bean and share type 1, and blocks row taps while the popup is
     * shown. Confirming captures the group and its button, sends the WeChat share and dismisses
     * the popup. Any click in the popup leaves isSkip false at the end of the handler, so the
     * share listener is what re-enables taps.
     */
    private void shareAddGroup(SearchGroupBean.ListBean listBean, File shareFile, TextView view) {
        mSearchGroup=listBean;
        mShareType=1;
        isSkip=false;
        LogUtils.i("hintPopup   hintPopup 1");
        hintPopup = new HintPopup(getContext(), rv_search_group, (v) -> {
            switch (v.getId()) {
                case R.id.tv_ok:
                    group_id = listBean.getId();
                    addGroupView = view;
                    shareHelper.setShareContent(listBean.getName(), SharePrefUtils.getInstance().getRealName());
                    String shareTitle = ShareHelper.getShareGroupListTitle(SharePrefUtils.getInstance().getRealName(), listBean.getName());
                    shareHelper.sendMessageToWechatFriends(shareTitle, listBean.getId(), "jk_group", "2");
                    hintPopup.dismiss();
                    isSkip = true;
                    break;
            }
            isSkip = false;
        });
        LogUtils.i("hintPopup   hintPopup 1" + (hintPopup == null));
        hintPopup.setOnDismissListener(() -> isSkip = true);
        hintPopup.setButtonText("放弃入群", "立即分享");
        hintPopup.setHintMessage(null, "分享到朋友圈后即可加入群聊");
        hintPopup.show();
    }

    /**
     * Same flow as the search-result overload, but records a recommended group and share type 2,
     * so the flag-2 reply opens the chat for mRecommGroup.
     */
    private void shareAddGroup(RecommendGroupBean.ListBean listBean, File shareFile, TextView view) {
        mRecommGroup=listBean;
        mShareType=2;
        isSkip=false;
        LogUtils.i("hintPopup   hintPopup 1");
        hintPopup = new HintPopup(getContext(), rv_search_group, (v) -> {
            switch (v.getId()) {
                case R.id.tv_ok:
                    group_id = listBean.getId();
                    addGroupView = view;
                    shareHelper.setShareContent(listBean.getName(), SharePrefUtils.getInstance().getRealName());
                    String shareTitle = ShareHelper.getShareGroupListTitle(SharePrefUtils.getInstance().getRealName(), listBean.getName());
                    shareHelper.sendMessageToWechatFriends(shareTitle, listBean.getId(), "jk_group", "2");
                    hintPopup.dismiss();
                    isSkip = true;
                    break;
            }
            isSkip = false;
        });
        LogUtils.i("hintPopup   hintPopup 1" + (hintPopup == null));
        hintPopup.setOnDismissListener(() -> isSkip = true);
        hintPopup.setButtonText("放弃入群", "立即分享");
        hintPopup.setHintMessage(null, "分享到朋友圈后即可加入群聊");
        hintPopup.show();
    }

    /**
     * Routes the clear button to onClick and binds the history grid to mHistory, one text cell per
     * term.
     */
    private void initHeader(View header) {
        header.findViewById(R.id.btn_search_clean).setOnClickListener(this);
        gv_history_search = (YaoYueGridView) header.findViewById(R.id.gv_history_search);
        mHistoryAdapter = new CommonLvAdapter<String>(getContext(), mHistory, R.layout.search_person_history) {

            @Override
            public void convert(ViewLvHolder viewHolder, View view, String s, int position) {
                viewHolder.setText(R.id.tv_item_gv_hotSearch, s);
            }
        };

        gv_history_search.setAdapter(mHistoryAdapter);
    }

    private void initFooter(View footer) {
        rv_search_recommend = (RecyclerView) footer.findViewById(R.id.rv_search_recommend);
        // The change button is hidden, so recommended paging in this footer comes from the scroll
        // listener on the outer list.
        footer.findViewById(R.id.tv_search_change).setVisibility(View.GONE);

        rv_search_recommend.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_search_recommend.setHasFixedSize(true);
        // Uses the same join-or-chat decision as the search adapter, but calls the
        // RecommendGroupBean overload, which sets share type 2.
        SearchGroupRecommendAdapter recommendAdapter = new SearchGroupRecommendAdapter(getContext(), R.layout.search_group_list, mGroups, mFocused,
                (listBean, shareFile, view) -> {
                    if (!TextUtils.equals("0", listBean.getIs_join())) {
                        Intent intent = new Intent(getContext(), GroupChatActivity.class);
                        intent.putExtra("im_group_id", listBean.getIm_group_id());
                        intent.putExtra("group_id", listBean.getId());
                        intent.putExtra("group_name", listBean.getName());
                        startActivity(intent);
                    } else {
                        shareAddGroup(listBean, shareFile, view);
                    }
                });
        // A tap opens the recommended group's details page, unless a share popup is blocking taps.
        recommendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (isSkip) {
                    Intent struggle_list = new Intent(getActivity(), GroupDataActivity.class);
                    struggle_list.putExtra("group_id", mGroups.get(position).getId());
                    startActivity(struggle_list);
                    LogUtils.i(TAG, "=======setOnItemClickListener=========");
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
                return false;
            }

            @Override
            public void onClick(View view, int flag, int position) {
                RecommendGroupBean.ListBean listBean = mGroups.get(position);
            }
        });
        // The recommended list gets its own load-more wrapper; its status is updated in
        // showMessage case 0.
        mRecommWrapper = new LoadMoreWrapper(getContext(), recommendAdapter);

        mRecommWrapper.setLoadMoreView(LayoutInflater.from(getContext()).inflate(R.layout.default_bottom_loading, rv_search_recommend, false));
        rv_search_recommend.setAdapter(mRecommWrapper);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_search_group;
    }


    @Override
    public void showMessage(String msg) {
        // flag 0: recommended groups, 1: search results, 2: group joined
        switch (mApi.getFlag()) {
            // A page-1 reply replaces the recommended rows. mPage and mTotal are then taken from
            // the reply; for example, current 1 of 3 sets status 1, while 3 of 3 sets status 2.
            case 0:
                RecommendGroupBean bean = new Gson().fromJson(msg, RecommendGroupBean.class);
                List<RecommendGroupBean.ListBean> listBeen = bean.getList();
                if (listBeen != null && listBeen.size() > 0) {
                    if (mApi.getPage() == 1)
                        mGroups.clear();
                    mGroups.addAll(listBeen);
                }
                mRecommWrapper.notifyDataSetChanged();
                RecommendGroupBean.PageBean beanPage = bean.getPage();
                if (beanPage != null) {
                    mPage = beanPage.getCurrent_page();
                    mTotal = beanPage.getPage_count();
                    if (mPage < mTotal) {
                        mRecommWrapper.changeStatus(1);
                    } else {
                        mRecommWrapper.changeStatus(2);
                    }
                }
                break;
            // A non-empty reply drops the history header and the recommended footer so only
            // results remain, and page 1 replaces earlier results. An empty reply keeps the list
            // as it is and shows a snackbar.
            case 1:
                SearchGroupBean searchGroupBean = new Gson().fromJson(msg, SearchGroupBean.class);
                List<SearchGroupBean.ListBean> list = searchGroupBean.getList();
                SearchGroupBean.PageBean page = searchGroupBean.getPage();
                if (list != null && list.size() > 0) {
                    if (mApi.getPage() == 1)
                        mSearch.clear();
                    mHeaderAndFooterWrapper.removeHeader();
                    mHeaderAndFooterWrapper.removeFooter();
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    mSearch.addAll(list);
                    mWrapper.notifyDataSetChanged();
                } else {
                    showSnackbarUtil("没有搜索到相关数据!");
                }
                // Syncs the inherited counters used by the load-more listener; a loading view is
                // set while more pages remain, and status 2 is set on the last page.
                if (page != null) {
                    mCurrentPage = page.getCurrent_page();
                    mTotalPage = page.getPage_count();
                    if (mCurrentPage < mTotalPage) {
                        mWrapper.setLoadMoreView(LayoutInflater.from(getContext()).inflate(R.layout.default_bottom_loading, rv_search_group, false));
                    } else {
                        mWrapper.changeStatus(2);
                    }
                }

                break;
            // Marks the remembered button as joined and disables it, then, after 300 ms, opens the
            // chat of the group chosen by mShareType.
            case 2:
                showSnackbarUtil("加群成功");
                addGroupView.setClickable(false);
                addGroupView.setBackground(getResources().getDrawable(R.drawable.bg_gray_no_size));
                addGroupView.setText("你已加入");
                Observable.timer(300, TimeUnit.MILLISECONDS).subscribe(aLong -> {
                    Intent intent = new Intent(getActivity(), GroupChatActivity.class);
                    if(mShareType==2) {
                        intent.putExtra("im_group_id", mRecommGroup.getIm_group_id());
                        intent.putExtra("group_id", mRecommGroup.getId());
                        intent.putExtra("group_name", mRecommGroup.getName());
                    }else{
                        intent.putExtra("im_group_id", mSearchGroup.getIm_group_id());
                        intent.putExtra("group_id", mSearchGroup.getId());
                        intent.putExtra("group_name", mSearchGroup.getName());
                    }
                    startActivity(intent);
                });
                break;

        }
    }

    @Override
    public void showErrorMessage(String msg) {
        showSnackbarUtil(msg);
    }


    @Override
    protected void initLoaderManager() {
        // Loader id 1006 on the activity's loader manager supplies the presenter through
        // PresenterLoader.
        getActivity().getSupportLoaderManager().initLoader(1006, null, this);
    }

    @Override
    public Loader<SearchGroupPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<SearchGroupPresenter>(getContext(), new PresenterFactory<SearchGroupPresenter>() {
            @Override
            public SearchGroupPresenter create() {
                return new SearchGroupPresenter(getContext());
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<SearchGroupPresenter> loader, SearchGroupPresenter data) {
        // This is the first point where mPresenter and mApi are set. The first request loads
        // recommended groups for the current mPage, which starts at 1.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new SearchGroupApi();
        mApi.setRxFragment(this);
        mApi.setFlag(0);
        mApi.setPage(mPage);
        mPresenter.setApi(mApi);
        mPresenter.onStart();
    }

    /**
     * Starts a new search from page 1. refreshHistory then moves the key to the front of the
     * history, clears the old results and restores the header and footer until the reply arrives.
     */
    public void onSearch(String key) {
        mApi.setFlag(1);
        mApi.setPage(1);
        mApi.setSearch(key);
        mPresenter.onStart();
        mApi.setShowProgress(true);
        refreshHistory(key);
    }

    @Override
    public void onLoaderReset(Loader<SearchGroupPresenter> loader) {
        mPresenter = null;
    }

    /**
     * Cancels a pending page timer and saves the history as terms each followed by "@". For
     * example, ["b", "a"] becomes "b@a@", which getHistory reads back.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNextPage != null) mNextPage.unsubscribe();
        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = mHistory.size(); i < len; i++) {
            sb.append(mHistory.get(i)).append("@");
        }
        LogUtils.i(TAG, "=====onDestroy======" + sb.toString());
        SharePrefUtils.getInstance().saveSearchGroup(sb.toString());
    }

    /**
     * Removes every copy of the term, puts it first and drops the seventh entry. For example,
     * searching "c" in [a,b,c,d,e,f] gives [c,a,b,d,e,f], while searching "g" gives [g,a,b,c,d,e].
     */
    public void refreshHistory(String search) {
        Iterator<String> iterator = mHistory.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (TextUtils.equals(next, search)) {
                Log.i("info", "====1===" + search);
                iterator.remove();
            }
        }
        mHistory.add(0, search);
        // keep at most 6 history entries
        if (mHistory.size() > 6) {
            mHistory.remove(6);
            Log.i("info", "====3=====");
        }
        mHistoryAdapter.notifyDataSetChanged();
        hideOrShowHeaderAndFooter(true);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * With true, clears the results and re-adds the header and footer after removing them, so each
     * is attached once; with false, nothing changes.
     */
    public void hideOrShowHeaderAndFooter(boolean isEmpty) {
        if (isEmpty) {
            mSearch.clear();
            mHeaderAndFooterWrapper.removeHeader();
            mHeaderAndFooterWrapper.removeFooter();
            mHeaderAndFooterWrapper.addHeaderView(mHeader);
            mHeaderAndFooterWrapper.addFootView(mFooter);
        }
    }

    /**
     * Clear wipes the stored string and the list, then detaches the header. Change cycles
     * recommended pages, wrapping past the last page; for example, mPage 3 of 3 becomes 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search_clean:
                SharePrefUtils.getInstance().saveSearchGroup("");
                mHistory.clear();
                mHistoryAdapter.notifyDataSetChanged();
                mHeaderAndFooterWrapper.removeHeader();
                mWrapper.notifyDataSetChanged();
                break;
            case R.id.tv_search_change:
                mPage++;
                if (mPage > mTotal) {
                    mPage = 1;
                }
                mApi.setPage(mPage);
                mApi.setFlag(0);
                mPresenter.onStart();
                break;
        }
    }

    /**
     * Releases the share helper when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        shareHelper.onDestroy();
    }
}
