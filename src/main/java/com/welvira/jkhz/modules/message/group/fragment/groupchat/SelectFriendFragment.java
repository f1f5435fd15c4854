/*
 * Lets the user pick friends for a new group chat inside SponsorGroupChatActivity. It shows
 * followed friends grouped in an expandable list, and switches to a flat result list while text is
 * typed in the activity's search box. The friend list comes over HTTP and is kept both as a
 * YaoyueManager entry and in the host activity's mSourceData, so later instances can reuse it
 * without a request. Picks made in either list go to the host through
 * SponsorActivityListener.sourceData, and removeSelect lets the host undo a pick.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupchat;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.groupchat.SearchAdapter;
import com.welvira.jkhz.adapter.groupchat.SearchFriendAdapter;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.LeftRightView;
import com.welvira.jkhz.listener.SponsorActivityListener;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.message.bean.FriendListBean;
import com.welvira.jkhz.modules.message.bean.SearchChildBean;
import com.welvira.jkhz.modules.message.group.fragment.groupdata.GroupBaseFragment;
import com.welvira.jkhz.modules.message.group.groupchat.sponsor.SponsorGroupChatActivity;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.URLUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SelectFriendFragment extends GroupBaseFragment {
    @BindView(R.id.el_list)
    ExpandableListView elList;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_select_group)
    LeftRightView tv_select_group;
    @BindView(R.id.rl_search_list)
    RecyclerView rl_search_list;
    private SearchAdapter searchAdapter;

    private SponsorGroupChatActivity mActivity;
    private SearchFriendAdapter adapter;
    /**
     * Grouped friend data; the same list object is also stored in the activity's mSourceData, so
     * the two share it.
     */
    private List<FriendListBean.GroupBean> groupBeen;
    private CustomClearAndSearchEditText et_search;
    /**
     * Reused buffer of search matches, cleared on each non-empty keystroke before it is refilled.
     */
    private List<FriendListBean.GroupBean.ChildBean> childDatas = new ArrayList<>();
    /**
     * Set only when the host context implements SponsorActivityListener; both adapters' pick
     * callbacks call through it.
     */
    private SponsorActivityListener listener;

    public SelectFriendFragment() {
        // Required empty public constructor
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, ViewGroup container) {
        LogUtils.i("view loadLayout ");
        // The cast assumes the host is SponsorGroupChatActivity; setLogic, initDatas and
        // setAdapters all read its fields through mActivity.
        mActivity = (SponsorGroupChatActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_select_friend, null);
        return view;
    }

    @Override
    public void setLogic() {
        LogUtils.i("view setLogic ");
        // The search box belongs to the activity's layout, not this fragment's, so initEvents
        // needs this lookup to have run first.
        et_search = (CustomClearAndSearchEditText) mActivity.findViewById(R.id.et_search);
    }

    @Override
    public void initEvents() {
        LogUtils.i("view initEvents ");
        et_search.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, or no data loaded yet, brings back the grouped view and hides the
                // result list.
                if (TextUtils.isEmpty(s) || groupBeen == null) {
                    ViewUtils.visibility(true, tv_hint, tv_select_group, elList);
                    rl_search_list.setVisibility(View.GONE);
                    return;
                }

                ViewUtils.visibility(false, tv_hint, tv_select_group, elList);
                rl_search_list.setVisibility(View.VISIBLE);
                childDatas.clear();
                // Matching is a case-sensitive substring test on nickname across every group;
                // typing "an" keeps "Dan" but not "Andy".
                for (int i = 0; i < groupBeen.size(); i++) {
                    List<FriendListBean.GroupBean.ChildBean> childBeen = groupBeen.get(i).getList();
                    // Groups whose member list is null or empty are skipped.
                    if (childBeen == null || childBeen.size() <= 0) continue;
                    for (FriendListBean.GroupBean.ChildBean bean : childBeen) {
                        if (bean.getNickname().contains(s)) {
                            childDatas.add(bean);
                        }
                    }
                    searchAdapter.resultData(childDatas, s.toString());
                }
            }
        });
        // Tapping the group entry asks the activity to switch to its GROUP_LIST fragment.
        tv_select_group.setOnClickListener(v -> mActivity.showFragment(SponsorGroupChatActivity.SearchType.GROUP_LIST));
    }

    @Override
    public void initDatas() {

        Entry queryEntry = YaoyueManager.getInstance().queryEntry(URLUtils.FOLLOW_FRIEND_LIST);
        // A request is made when no cached entry exists, the activity holds no data, or isCache is
        // false; otherwise the activity's list is reused with no request. mSourceData must be
        // non-null for the size check.
        if (queryEntry == null || mActivity.mSourceData.size() <= 0 || !mActivity.isCache) {
            new HttpManager(getContext(), new HttpOnNextListener() {
                @Override
                public void onNext(String result, String method) {
                    // Marks the activity's data as loaded, so fragments created later take the
                    // cached branch.
                    mActivity.isCache = true;
                    LogUtils.i("view onNext ");
                    LogUtils.i("result :" + result);
                    // The raw JSON is saved under FOLLOW_FRIEND_LIST before parsing, which is what
                    // queryEntry looks up on the next call.
                    YaoyueManager.getInstance().saveEntry(new Entry(result, URLUtils.FOLLOW_FRIEND_LIST));
                    FriendListBean bean = new Gson().fromJson(result, FriendListBean.class);
                    groupBeen = bean.getList();
                    mActivity.mSourceData = groupBeen;
                    setAdapters();
                }

                @Override
                public void onError(Object e) {

                }
            }).doHttpFragmentDealWithNo(new BaseApi<HttpService>() {
                @Override
                public Observable getObservable(HttpService methods) {
                    return methods.getFollowFriendList();
                }
            }.setShowProgress(true));
        } else {
            groupBeen = mActivity.mSourceData;
            setAdapters();
        }
    }

    @Override
    public void onAttach(Context context) {
        if (context instanceof SponsorActivityListener) {
            listener = (SponsorActivityListener) context;
        }
        super.onAttach(context);
    }

    @Override
    public void setAdapters() {
        LogUtils.i("view setAdapters ");
        // Besides the groups, the expandable adapter gets the activity's current picks
        // (mSearchResultData) and the existing tribe members.
        adapter = new SearchFriendAdapter(groupBeen, mActivity.mSearchResultData,
                mActivity.mTribeExistMember, getContext());
        elList.setAdapter(adapter);
        adapter.setSearchFriendListener((childBean, searchType) -> listener.sourceData(childBean, searchType));
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        rl_search_list.setLayoutManager(manager);
        // Each call builds a new SearchAdapter, replacing any earlier one; onTextChanged writes
        // its results into whichever is current.
        searchAdapter = new SearchAdapter(getContext());
        rl_search_list.setAdapter(searchAdapter);
        // Both adapters forward picks to the same listener, so selection handling is the same for
        // either list.
        searchAdapter.setSearchFriendListener((childBean, searchType) -> listener.sourceData(childBean, searchType));
    }


    /**
     * Delegates to the expandable-list adapter, so it works only after setAdapters has created it.
     */
    public void removeSelect(SearchChildBean childBean) {
        adapter.remove(childBean);
    }
}
