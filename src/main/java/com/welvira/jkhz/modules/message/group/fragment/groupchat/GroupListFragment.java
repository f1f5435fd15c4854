/*
 * Lists the groups the user has joined or hosts, and lets the user filter them by name or open
 * one. initDatas fetches the group list over HTTP and parses it with Gson into mGroupListBean. It
 * then copies the join and host lists into mGroupLists, which the name search filters, while
 * setAdapters builds the adapter from the parsed bean. The search box lives on the host
 * SponsorGroupChatActivity, so setLogic must run before initEvents can attach to it. Tapping a row
 * hands the group id to the activity, which switches to the member list.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupchat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.GroupChatListAdapter;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.message.bean.GroupListBean;
import com.welvira.jkhz.modules.message.group.fragment.groupdata.GroupBaseFragment;
import com.welvira.jkhz.modules.message.group.groupchat.sponsor.SponsorGroupChatActivity;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.URLUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GroupListFragment extends GroupBaseFragment {
    @BindView(R.id.rl_list) ListView rl_list;
    private GroupChatListAdapter mChatListAdapter;
    private CustomClearAndSearchEditText et_search;
    private GroupListBean mGroupListBean;
    private SponsorGroupChatActivity mActivity;
    /**
     * Joined groups come first, then hosted ones; this is the only list the name search filters.
     */
    private List<GroupListBean.DataBean.GroupList> mGroupLists = new ArrayList<>();
    /**
     * A reused buffer for matches, cleared on every keystroke before it is refilled.
     */
    private List<GroupListBean.DataBean.GroupList> mSearchGroups = new ArrayList<>();

    @Override protected View loadLayout(LayoutInflater inflater, ViewGroup container) {
        mActivity = (SponsorGroupChatActivity) getActivity();
        return inflater.inflate(R.layout.fragment_group_lsit, null);
    }

    @Override public void setLogic() {
        et_search = (CustomClearAndSearchEditText) mActivity.findViewById(R.id.et_search);
    }

    @Override public void initEvents() {
        et_search.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With no adapter yet the list has not loaded, so typing is ignored.
                if (mChatListAdapter == null) {
                    return;
                }
                // An emptied box restores the activity's current fragment and rebuilds the full
                // adapter. Filtering below still runs, and contains with an empty sequence matches
                // every group.
                if (TextUtils.isEmpty(s)) {
                    mActivity.showFragment(mActivity.searchType);
                    mChatListAdapter.setSearchType(1);
                    setAdapters();
                }
                mSearchGroups.clear();
                for (GroupListBean.DataBean.GroupList group : mGroupLists) {
                    // This is a case-sensitive substring match, so typing "ab" keeps a group named
                    // "Lab" but not one named "AB".
                    if (group.getName().contains(s)) {
                        LogUtils.i("search:" + s);
                        mSearchGroups.add(group);
                    }
                }
                mChatListAdapter.refreshData(mSearchGroups, s.toString());
            }
        });

        rl_list.setOnItemClickListener((parent, view, position, id) -> {
            Adapter adapter = parent.getAdapter();
            GroupListBean.DataBean.GroupList groupBean = (GroupListBean.DataBean.GroupList) adapter.getItem(position);
            Bundle bundle = new Bundle();
            // The key "group_id" is the one SearchGroupMemberFragment reads from its arguments in
            // loadLayout.
            bundle.putString("group_id", groupBean.getId());
            mActivity.showFragment(SponsorGroupChatActivity.SearchType.GROUP_MEMBER_LIST, bundle);
        });
    }

    @Override public void initDatas() {
        new HttpManager(getContext(), new HttpOnNextListener() {
            @Override public void onNext(String result, String method) {
                // Records an Entry built from URLUtils.GROUP_LIST before the reply is parsed.
                YaoyueManager.getInstance().saveEntry(new Entry(URLUtils.GROUP_LIST));
                mGroupListBean = new Gson().fromJson(result, GroupListBean.class);
                // Join entries are appended before host entries; addAll appends to whatever the
                // list already holds.
                mGroupLists.addAll(mGroupListBean.getData().getJoin());
                mGroupLists.addAll(mGroupListBean.getData().getHost());
                setAdapters();
            }

            @Override public void onError(Object e) {
            }
        }).doHttpFragmentDealWithNo(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.getGroupList();
            }
        }.setShowProgress(true));
    }

    @Override public void setAdapters() {
        // Built from the whole parsed bean rather than mGroupLists, so each call starts from the
        // unfiltered list. It needs mGroupListBean to have been set by a successful initDatas.
        mChatListAdapter = new GroupChatListAdapter(getContext(), mGroupListBean.getData());
        mChatListAdapter.setSearchType(1);
        rl_list.setAdapter(mChatListAdapter);
    }
}
