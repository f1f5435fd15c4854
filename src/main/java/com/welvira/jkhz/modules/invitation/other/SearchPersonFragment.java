/*
 * Runs a people-search screen: one RecyclerView shows search results, with a search-history grid
 * as its header, a recommended-people list as its footer, and a load-more row. Every server call
 * goes through the shared SearchPersonApi. A caller sets its flag and parameters, then calls
 * mPresenter.onStart(), and showMessage switches on that same flag to parse the JSON reply.
 * Following a person is a chain: ticking a checkbox opens the group-choice window, confirming
 * sends the follow request, and the reply may trigger a second request that adds the person to the
 * chosen group. History is read from SharePrefUtils as one "@"-joined string during setup and
 * written back in onDestroy. The presenter arrives through a loader, whose callback also starts
 * the first recommendation request.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.SearchPersonAdapter;
import com.welvira.jkhz.adapter.SearchPersonRecommendAdapter;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.adapter.base.wrapper.HeaderAndFooterWrapper;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.view.AbsFragment;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.YaoYueGridView;
import com.welvira.jkhz.define.popup.ManageGroupWindow;
import com.welvira.jkhz.define.popup.ManagePopupWindow;
import com.welvira.jkhz.listener.OnCheckboxChangeListener;
import com.welvira.jkhz.modules.invitation.api.SearchPersonApi;
import com.welvira.jkhz.modules.invitation.bean.AddGroupBean;
import com.welvira.jkhz.modules.invitation.bean.RecommendPersonBean;
import com.welvira.jkhz.modules.invitation.bean.SearchPersonBean;
import com.welvira.jkhz.modules.invitation.deletage.SearchPersonDelegate;
import com.welvira.jkhz.modules.invitation.deletage.SearchPersonTitleDelegate;
import com.welvira.jkhz.modules.invitation.presenter.SearchPersonPresenter;
import com.welvira.jkhz.modules.message.bean.ManageGroupBean;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

/**
 * Acts as the loader callback that supplies its presenter, and as the click listener for the
 * clear-history button and the throttled "change" button.
 */
public class SearchPersonFragment extends AbsFragment<SearchPersonPresenter> implements LoaderManager.LoaderCallbacks<SearchPersonPresenter>, View.OnClickListener {

    @BindView(R.id.rv_search_person)
    RecyclerView rv_search_person;
    /**
     * Lives inside the footer view and is looked up in initFooter, so it is not bound through the
     * annotation.
     */
    private RecyclerView rv_search_recommend;
    private CommonLvAdapter<String> mHistoryAdapter;
    /**
     * Lives inside the header view and is looked up in initHeader.
     */
    private YaoYueGridView gv_history_search;
    /**
     * Newest search first, and refreshHistory caps it at six entries. The same list backs
     * mHistoryAdapter, so every change must be followed by a notify.
     */
    private List<String> mHistory = new ArrayList<>();
    private SearchPersonRecommendAdapter mRecommendAdapter;
    /**
     * Created in onLoadFinished and reused for every request. Its flag selects both the request
     * sent and the branch of showMessage that reads the reply.
     */
    private SearchPersonApi mApi;
    private ManagePopupWindow mManagePopupWindow;
    private ManageGroupWindow mGroupWindow;
    /**
     * Backs the recommendation adapter. Each flag-0 reply that has data replaces its whole
     * content.
     */
    private List<RecommendPersonBean.ListBean> mPersonDatas = new ArrayList<>();
    /**
     * Backs the search-result adapter. A new search clears it, and each page of results is
     * appended to it.
     */
    private List<SearchPersonBean.ListBean> mSearch = new ArrayList<>();
    private List<String> mFocused = new ArrayList<>();
    private View mHeader, mFooter;
    /**
     * 搜索历史 头部
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * The outermost adapter actually set on rv_search_person: a LoadMoreWrapper around the
     * header/footer wrapper, which wraps SearchPersonAdapter.
     */
    private LoadMoreWrapper mWrapper;
    /**
     * Page counter for recommendations only; search paging uses mCurrentPage instead. Each
     * "change" click increments it and it is never reset, so requests go 1, 2, 3 and so on.
     */
    private int mPage = 1;

    /**
     * Shared by both popup windows. lightOn runs first for every click to undo the dimming that
     * lightOff applied when the window opened.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            lightOn();
            switch (v.getId()) {
                // -------------- 创建分组窗口 -- 对话框 ---------------- //
                case R.id.tv_dialog_manage_cancel:
                    // Cancelling rebinds both lists from their data. The tick that opened the
                    // dialog did not mark any bean selected, so redrawing returns the checkbox to
                    // its bean state.
                    mManagePopupWindow.dismiss();
                    mRecommendAdapter.notifyDataSetChanged();
                    mWrapper.notifyDataSetChanged();
                    break;
                case R.id.tv_dialog_manage_save:
                    // 保存
                    EditText editText = mManagePopupWindow.getEditText();
                    String name = editText.getText().toString();
                    // An empty name keeps the dialog open, and the early return also skips the
                    // trailing log.
                    if (!TextUtils.isEmpty(name)) {
                        mManagePopupWindow.dismiss();
                        // Flag 4 creates a group. showMessage case 4 then adds the new group as
                        // the selected one and reopens the choice window.
                        mApi.setFlag(4);
                        mApi.setName(name);
                        mApi.setShowProgress(false);
                        mPresenter.onStart();
                        // 关闭软键盘
                        EmoticonsKeyboardUtils.closeSoftKeyboard(v);
                    } else {
                        return;
                    }
                    break;
                // -------------- 分组选择窗口 -- 对话框 ---------------- //
                case R.id.rl_manage_group_header:
                    // 创建分组
                    mGroupWindow.dismiss();
                    // Opens the name dialog. After a save, the reply reopens the group-choice
                    // window, so the follow flow continues.
                    addGroup();
                    break;
                case R.id.tv_popup_cancel:
                    // 取消
                    mGroupWindow.dismiss();
                    mRecommendAdapter.notifyDataSetChanged();
                    mWrapper.notifyDataSetChanged();
                    LogUtils.i("点击了按钮 ==>>>>>>>>>>>>>> >> ", "=====取消===");
                    break;
                case R.id.tv_popup_send:
                    // 确定
                    mGroupWindow.dismiss();
                    LogUtils.i("点击了按钮 ==>>>>>>>>>>>>>> >> ", "=====添加好友=======" + mChoiceGroup + "==========" + mChoiceUid);
                    // 添加好友
                    if (!TextUtils.isEmpty(mChoiceGroup)) {
                        focus();
                    } else {
                        return;
                    }
                    break;
            }
            LogUtils.i("点击了按钮 ==>>>>>>>>>>>>>> >> ", " position = " + mApi.getPosition());
        }
    };
    /**
     * Id of the group picked for the next follow. It is set by initChoiceGroup and by the window's
     * checkbox listener, and read when the follow reply chains into flag 5.
     */
    private String mChoiceGroup = "";

    /**
     * Stores param in the arguments under the TAG key. Nothing in this class reads it back.
     */
    public static SearchPersonFragment newInstance(String param) {
        SearchPersonFragment fragment = new SearchPersonFragment();
        Bundle args = new Bundle();
        args.putString(TAG, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View statusLayout, LayoutInflater inflater) {

    }

    /**
     * getHistory must run before setAdapters, because setAdapters adds the history header only
     * when mHistory is not empty.
     */
    @Override
    protected void setLogic() {
        getHistory();
        setAdapters();
    }

    private void getHistory() {
        // Entries are saved with a trailing "@" after each one. String.split drops trailing empty
        // pieces, and blank pieces are skipped, so "a@b@" yields [a, b].
        String[] split = SharePrefUtils.getInstance().getSearchPerson().split("@");
        for (String aSplit : split) {
            if (!TextUtils.isEmpty(aSplit.trim())) {
                mHistory.add(aSplit.trim());
            }
        }
    }

    @Override
    protected void initEvent() {
        // Tapping a history term repeats that search from page 1 and copies the term into the
        // activity's search box. It does not call refreshHistory, so the history order stays the
        // same.
        gv_history_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 搜索
                mSearch.clear();
                mApi.setFlag(7);
                mApi.setPage(1);
                mApi.setSearch(mHistory.get(position));
                mPresenter.onStart();
                // 顶部 文本框
                CustomClearAndSearchEditText editText = (CustomClearAndSearchEditText) getActivity().findViewById(R.id.sv_source_marry);
                editText.setText(mHistory.get(position));
            }
        });
        mRecommendAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 进入详情
                Intent intent = new Intent(getActivity(), InviteDetailActivity.class);
                // The recommendation adapter has no header, so position indexes mPersonDatas
                // directly.
                RecommendPersonBean.ListBean listBean = mPersonDatas.get(position);
                // The id is passed as a String extra, built by concatenating with "".
                intent.putExtra("whos", listBean.getId() + "");
                intent.putExtra("nickName", listBean.getNickname());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onClick(View v, int what, int position) {

            }
        });
        // mCurrentPage is incremented before the check. For example, with current 3 and total 3 it
        // becomes 4 > 3, so no request is sent. The next search reply overwrites mCurrentPage with
        // the server's current_page.
        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mCurrentPage++;
                if (mCurrentPage <= mTotalPage) {
                    mApi.setPage(mCurrentPage);
                    mApi.setShowProgress(false);
                    mApi.setFlag(7);
                    mPresenter.onStart();
                }

            }
        });
    }

    @Override
    protected void setAdapters() {
        // 人脉 RecyclerView
        rv_search_person.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_search_person.setHasFixedSize(true);
        // 加载头部/脚部
        mHeader = LayoutInflater.from(getContext()).inflate(R.layout.search_history_layout, rv_search_person, false);
        mFooter = LayoutInflater.from(getContext()).inflate(R.layout.search_recommend_layout, rv_search_person, false);
        // These create gv_history_search and mRecommendAdapter, the two views and adapters that
        // initEvent attaches its listeners to.
        initHeader(mHeader);
        initFooter(mFooter);
        SearchPersonAdapter searchPersonAdapter = new SearchPersonAdapter(getContext(), mSearch);
        addDelegate(searchPersonAdapter);
        searchPersonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // 条目点击 进入详情
                Intent intent = new Intent(getActivity(), InviteDetailActivity.class);
                SearchPersonBean.ListBean bean = mSearch.get(position);
                intent.putExtra("whos", bean.getId() + "");
                intent.putExtra("nickName", bean.getNickname());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onClick(View v, int what, int position) {

            }
        });
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(searchPersonAdapter);
        // The header appears only when history exists. The footer with recommendations is always
        // added.
        if (mHistory != null && mHistory.size() > 0) {
            mHeaderAndFooterWrapper.addHeaderView(mHeader);
        }
        mHeaderAndFooterWrapper.addFootView(mFooter);
        mWrapper = new LoadMoreWrapper<>(getContext(), mHeaderAndFooterWrapper);
        mWrapper.setLoadMoreView(LayoutInflater.from(getContext()).inflate(R.layout.default_bottom_loading, rv_search_person, false));
        // Status 2 is the same status the search reply sets on the last page, so the list starts
        // as if no more pages can load.
        mWrapper.changeStatus(2);
        rv_search_person.setAdapter(mWrapper);
    }

    private void initHeader(View header) {
        // 清空
        header.findViewById(R.id.btn_search_clean).setOnClickListener(this);
        gv_history_search = (YaoYueGridView) header.findViewById(R.id.gv_history_search);
        // The adapter is built over the mHistory list, so later edits to mHistory followed by
        // notifyDataSetChanged update the grid.
        mHistoryAdapter = new CommonLvAdapter<String>(getContext(), mHistory, R.layout.search_person_history) {
            @Override
            public void convert(ViewLvHolder viewHolder, View view, String s, int position) {
                viewHolder.setText(R.id.tv_item_gv_hotSearch, s);
            }
        };
        gv_history_search.setAdapter(mHistoryAdapter);
    }

    private void initFooter(View footer) {
        // 底部 区域
        final TextView tvSearchChange = (TextView) footer.findViewById(R.id.tv_search_change);
        // throttleFirst lets at most one click per second through. Each accepted click calls this
        // fragment's onClick, which handles it in the tv_search_change case.
        RxView.clicks(tvSearchChange)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> onClick(tvSearchChange));
        rv_search_recommend = (RecyclerView) footer.findViewById(R.id.rv_search_recommend);
        footer.findViewById(R.id.tv_search_change).setVisibility(View.VISIBLE);
        // 推荐 RecyclerView
        rv_search_recommend.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_search_recommend.setHasFixedSize(true);
        // For recommendations the handler sets FocusRecommend to true, so follow and unfollow
        // replies update mPersonDatas rather than mSearch.
        mRecommendAdapter = new SearchPersonRecommendAdapter(getContext(), R.layout.search_person_recommend, mPersonDatas, mFocused, new OnCheckboxChangeListener() {
            @Override
            public void onCheckboxChange(CompoundButton buttonView, boolean isChecked, int position) {
                mApi.setPosition(position);
                mApi.setFocusRecommend(true);
                // 记录需要关注的id
                mChoiceUid = mPersonDatas.get(position).getId() + "";
                // Ticking clears every group's selection, then initChoiceGroup selects the first
                // group and opens the window. The button text changes at once, before the server
                // replies.
                if (isChecked) {
                    // 选中 显示对话款
                    mApi.setFid(mChoiceUid);
                    reset();
                    initChoiceGroup();
                    buttonView.setText(getResources().getString(R.string.cancelFocus));
                } else {
                    // 没选中 取消关注
                    cancelFocus(mChoiceUid);
                    buttonView.setText(getResources().getString(R.string.addFocused));
                }
                LogUtils.i("点击了按钮 ==>>>>>>>>>>>>>> >> ", "mChoiceUid ====== " + mChoiceUid + "    check == >>" + isChecked);
            }
        });
        rv_search_recommend.setAdapter(mRecommendAdapter);
    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * Registers a title delegate for view type 0 and a person row delegate for view type 2. The
     * row's checkbox follows the same steps as the recommendation checkbox, but indexes mSearch
     * and sets FocusRecommend to false.
     */
    private void addDelegate(SearchPersonAdapter adapter) {
        // delegate
        adapter.addItemViewDelegate(0, new SearchPersonTitleDelegate());
        adapter.addItemViewDelegate(2, new SearchPersonDelegate(getContext(), new OnCheckboxChangeListener() {
            @Override
            public void onCheckboxChange(CompoundButton buttonView, boolean isChecked, int position) {
                // 记录需要关注的id
                mChoiceUid = mSearch.get(position).getId() + "";
                mApi.setPosition(position);
                mApi.setFocusRecommend(false);
                if (isChecked) {
                    // 选中 显示对话款
                    mApi.setFid(mChoiceUid);
                    reset();
                    initChoiceGroup();
                    buttonView.setText(getResources().getString(R.string.cancelFocus));
                } else {
                    // 没选中 取消关注
                    cancelFocus(mChoiceUid);
                    buttonView.setText(getResources().getString(R.string.addFocused));
                }
                LogUtils.i("点击了按钮 ==>>>>>>>>>>>>>> >> ", "======273======" + position + "========" + mChoiceUid);
            }
        }));
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_search_person;
    }

    @Override
    protected void initLoaderManager() {
        // Uses the activity's loader manager. onCreateLoader and onLoadFinished below supply and
        // attach the presenter.
        getActivity().getSupportLoaderManager().initLoader(1005, null, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // save
        StringBuilder builder = new StringBuilder();
        int len = mHistory.size();
        for (int i = 0; i < len; i++) {
            builder.append(mHistory.get(i)).append("@");
        }
        LogUtils.i("点击了按钮 ==>>>>>>>>>>>>>> >> ", "=====onDestroy======" + builder.toString());
        SharePrefUtils.getInstance().saveSearchPerson(builder.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search_clean:
                // 清空搜索历史
                SharePrefUtils.getInstance().saveSearchPerson("");
                mHistory.clear();
                mHistoryAdapter.notifyDataSetChanged();
                // 移除头部
                mHeaderAndFooterWrapper.removeHeader();
                mWrapper.notifyDataSetChanged();
                break;
            case R.id.tv_search_change:
                // 换一换
                mPage++;
                mApi.setFlag(0);
                mApi.setPage(mPage);
                mPresenter.onStart();
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        LogUtils.i("点击了按钮 ==>>>>>>>>>>>>>> >> ", "=====添加好友=====307=== " + msg);
        switch (mApi.getFlag()) {
            // -------------- 关注 / 取消关注 -------------- //
            case 1:
                // 关注成功
                if (mGroups.get(0).isSelected()) {
                    showSnackbarUtil("关注成功!");
                    // FocusRecommend and Position were recorded by the checkbox handler, and they
                    // pick which list and row to mark as followed.
                    if (mApi.isFocusRecommend()) {
                        mPersonDatas.get(mApi.getPosition()).setSelected(true);
                        mRecommendAdapter.notifyDataSetChanged();
                    } else {
                        mSearch.get(mApi.getPosition()).setSelected(true);
                        mWrapper.notifyDataSetChanged();
                    }
                } else {
                    mApi.setFlag(5);
                    mApi.setGroup_id(mChoiceGroup);
                    mApi.setFid(mChoiceUid);
                    mApi.setShowProgress(false);
                    mPresenter.onStart();
                    LogUtils.i("点击了按钮 ==>>>>>>>>>>>>>> >> ", "关注成功 =======330======= mChoiceGroup : " + mChoiceGroup);
                }
                break;
            case 2:
                // 取消关注成功
                if (mApi.isFocusRecommend()) {
                    mPersonDatas.get(mApi.getPosition()).setSelected(false);
                    mRecommendAdapter.notifyDataSetChanged();
                } else {
                    mSearch.get(mApi.getPosition()).setSelected(false);
                    mWrapper.notifyDataSetChanged();
                }
                showSnackbarUtil("关注取消!");
                break;
            // -------------- 分组列表 / 创建分组 -------------- //
            case 3:
                // 分组列表
                ManageGroupBean manageGroupBean = JSONObject.parseObject(msg, ManageGroupBean.class);
                List<ManageGroupBean.ListBean> groups = manageGroupBean.getList();
                if (groups != null && groups.size() > 0) {
                    mGroups.clear();
                    mGroups.addAll(groups);
                }
                break;
            case 4:
                // 创建分组
                AddGroupBean addGroupBean = JSONObject.parseObject(msg, AddGroupBean.class);
                AddGroupBean.DataBean data = addGroupBean.getData();
                // Every group is deselected and the new one is appended as selected.
                // initChoiceGroup then finds it first, makes it mChoiceGroup, and reopens the
                // choice window.
                reset();
                ManageGroupBean.ListBean bean = new ManageGroupBean.ListBean();
                bean.setSelected(true);
                bean.setName(data.getName());
                bean.setId(data.getId() + "");
                bean.setType(data.getType() + "");
                mGroups.add(bean);
                initChoiceGroup();
                break;
            case 5:
                // 关注并添加好友成功
                LogUtils.i("点击了按钮 ==>>>>>>>>>>>>>> >> ", "=====添加好友=====379===");
                showSnackbarUtil("关注成功!");
                if (mApi.isFocusRecommend()) {
                    mPersonDatas.get(mApi.getPosition()).setSelected(true);
                    mRecommendAdapter.notifyDataSetChanged();
                } else {
                    mSearch.get(mApi.getPosition()).setSelected(true);
                    mWrapper.notifyDataSetChanged();
                }
                break;
            // -------------- 搜索 / 换一换 -------------- //
            case 7:
            default:
                // 搜索
                SearchPersonBean personBean = JSONObject.parseObject(msg, SearchPersonBean.class);
                List<SearchPersonBean.ListBean> personList = personBean.getList();
                SearchPersonBean.PageBean pageBean = personBean.getPage();
                // When results arrive they are appended, and the header and footer are removed so
                // only results show. An empty page shows a toast and leaves the list as it was.
                if (personList != null && personList.size() > 0) {
                    mSearch.addAll(personList);
                    // 移除头部 脚部
                    mHeaderAndFooterWrapper.removeHeader();
                    mHeaderAndFooterWrapper.removeFooter();
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    mWrapper.notifyDataSetChanged();
                } else {
                    showSnackbarUtil("没有搜索到相关数据!");
                }
                // Example: current_page 1 of page_count 3 sets status 1, so load-more can request
                // page 2. A reply with page 3 of 3 sets status 2.
                if (pageBean != null) {
                    mCurrentPage = pageBean.getCurrent_page();
                    mTotalPage = pageBean.getPage_count();
                    if (mCurrentPage < mTotalPage) {
                        mWrapper.changeStatus(1);
                    } else {
                        mWrapper.changeStatus(2);
                    }
                    LogUtils.i("点击了按钮 ==>>>>>>>>>>>>>> >> ", "===== : " + mCurrentPage + "===== : " + mTotalPage);
                }

                break;
            // Recommendations are replaced only if the reply has some. The group list is fetched
            // afterwards in either case, both at start and after every "change" click.
            case 0:
                RecommendPersonBean recommendPersonBean = JSONObject.parseObject(msg, RecommendPersonBean.class);
                List<RecommendPersonBean.ListBean> list = recommendPersonBean.getList();
                if (list != null && list.size() > 0) {
                    // 推荐好友
                    mPersonDatas.clear();
                    mPersonDatas.addAll(list);
                    mRecommendAdapter.notifyDataSetChanged();
                }
                // 获取分组数据
                mApi.setFlag(3);
                mApi.setShowProgress(false);
                mPresenter.onStart();
                break;
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        LogUtils.i("点击了按钮 ==>>>>>>>>>>>>>> >> ", "=====添加好友=====421=== " + msg);
    }


    @Override
    public Loader<SearchPersonPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(getContext(), new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new SearchPersonPresenter(getContext());
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<SearchPersonPresenter> loader, SearchPersonPresenter data) {
        // mApi is created here, so no request can be sent before the loader delivers the
        // presenter. The first request loads recommendations page mPage.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new SearchPersonApi();
        // 推荐的 好友列表
        mApi.setFlag(0);
        mApi.setPage(mPage);
        mApi.setRxFragment(this);
        mPresenter.setApi(mApi);
        mPresenter.onStart();
    }

    @Override
    public void onLoaderReset(Loader<SearchPersonPresenter> loader) {
        mPresenter = null;
    }

    /**
     * Starts a new search from page 1 with a progress indicator. refreshHistory restores the
     * header and footer right away, and a reply with results removes them again.
     */
    public void onSearch(String key) {
        mSearch.clear();
        mApi.setFlag(7);
        mApi.setPage(1);
        mApi.setShowProgress(true);
        mApi.setSearch(key);
        LogUtils.i("点击了按钮 ==>>>>>>>>>>>>>> >> ", "========516======" + key);
        mPresenter.onStart();
        refreshHistory(key);
    }

    /**
     * Moves key to the front without duplicates. For example, [x, y, z] with key y becomes [y, x,
     * z]. With six distinct entries and a new key, the list grows to seven and index 6, the oldest
     * entry, is dropped.
     */
    public void refreshHistory(String key) {
        // 更新搜索历史
        Iterator<String> iterator = mHistory.iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            if (TextUtils.equals(next, key)) {
                iterator.remove();
            }
        }
        mHistory.add(0, key);
        if (mHistory.size() > 6) {
            mHistory.remove(6);
        }
        mHistoryAdapter.notifyDataSetChanged();
        // 更新
        hideOrShowHeaderAndFooter(true);
        mWrapper.notifyDataSetChanged();
    }

    /**
     * Passing false does nothing. With true, both views are removed before being added, so neither
     * is left out after an earlier removal.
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
     * Follow groups from the flag-3 reply plus any groups created through flag 4. The same list is
     * handed to ManageGroupWindow.
     */
    private List<ManageGroupBean.ListBean> mGroups = new ArrayList<>();
    /**
     * Used only inside initChoiceGroup. The listener parameters named isChecked shadow it.
     */
    private boolean isChecked;
    private String mChoiceUid = "";

    /**
     * Picks the first selected group as mChoiceGroup. If none is selected, it selects group 0.
     * After reset() that means group 0, and after case 4 it means the newly created group. A new
     * window is built on each call.
     */
    private void initChoiceGroup() {
        isChecked = false;
        int len = mGroups.size();
        for (int i = 0; i < len; i++) {
            if (mGroups.get(i).isSelected()) {
                isChecked = true;
                mChoiceGroup = mGroups.get(i).getId();
                LogUtils.i("点击了按钮 ==>>>>>>>>>>>>>> >> ", "=====initChoiceGroup=======" + mChoiceGroup);
                break;
            }
        }
        if (!isChecked && len > 0) {
            mGroups.get(0).setSelected(true);
            mChoiceGroup = mGroups.get(0).getId();
            LogUtils.i("点击了按钮 ==>>>>>>>>>>>>>> >> ", "=====initChoiceGroup=======" + mChoiceGroup);
        }
        mGroupWindow = new ManageGroupWindow(getContext(), mGroups, mListener);
        mGroupWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
        mGroupWindow.setOnCheckboxChangeListener(new OnCheckboxChangeListener() {
            @Override
            public void onCheckboxChange(CompoundButton buttonView, boolean isChecked, int position) {
                if (isChecked) {
                    mChoiceGroup = mGroups.get(position).getId();
                }
                LogUtils.i("点击了按钮 ==>>>>>>>>>>>>>> >> ", "======mGroupWindow======" + mChoiceGroup);
            }
        });
        // Dims the screen while the window is open. mListener calls lightOn on any click in either
        // window.
        lightOff();
    }

    private void reset() {
        int len = mGroups.size();
        for (int i = 0; i < len; i++) {
            mGroups.get(i).setSelected(false);
        }
    }

    private void addGroup() {
        // 创建分组 窗口
        mManagePopupWindow = new ManagePopupWindow(getContext(), mListener);
        mManagePopupWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
        lightOff();
    }

    /**
     * Sends the follow using the fid that the checkbox handler set. The reply is handled in case
     * 1, which may chain into flag 5.
     */
    private void focus() {
        mApi.setFlag(1);
        mApi.setShowProgress(true);
        mPresenter.onStart();
        LogUtils.i("点击了按钮 ==>>>>>>>>>>>>>> >> ", "===========关注===========");
    }

    /**
     * Flag 2 unfollows fuid. Case 2 of showMessage clears the selected mark on the row that
     * FocusRecommend and Position point to.
     */
    private void cancelFocus(String fuid) {
        mApi.setFlag(2);
        mApi.setFid(fuid);
        mApi.setShowProgress(true);
        mPresenter.onStart();
        LogUtils.i("点击了按钮 ==>>>>>>>>>>>>>> >> ", "===========取消关注===========");
    }

}
