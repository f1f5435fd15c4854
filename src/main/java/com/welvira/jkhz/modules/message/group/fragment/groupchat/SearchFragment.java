/*
 * Shows group contacts whose nickname contains the text typed into the host activity's search box.
 * setLogic flattens every group of the activity's static mSourceData into mSearchList, initDatas
 * builds the vertical RecyclerView and its SearchAdapter, and initEvents attaches a text watcher
 * that refills mResultList on each change. The watcher calls searchAdapter, which initDatas
 * creates.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupchat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.groupchat.SearchAdapter;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.modules.message.bean.FriendListBean;
import com.welvira.jkhz.modules.message.group.fragment.groupdata.GroupBaseFragment;
import com.welvira.jkhz.modules.message.group.groupchat.sponsor.SponsorGroupChatActivity;
import com.welvira.jkhz.utils.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchFragment extends GroupBaseFragment {
    private CustomClearAndSearchEditText et_search;
    private SponsorGroupChatActivity mActivity;
    /**
     * Flat list of every contact from all groups, filled once in setLogic.
     */
    private List<FriendListBean.GroupBean.ChildBean> mSearchList = new ArrayList<>();
    /**
     * Reused match list, cleared on each text change.
     */
    private List<FriendListBean.GroupBean.ChildBean> mResultList = new LinkedList<>();
    private SearchAdapter searchAdapter;
    @BindView(R.id.list_item) RecyclerView listItem;

    @Override protected View loadLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_sharech, null);
    }

    @Override public void setLogic() {
        mActivity = (SponsorGroupChatActivity) getActivity();
        // The search box is looked up in the host activity's layout, not the fragment's own view.
        et_search = (CustomClearAndSearchEditText) activity.findViewById(R.id.et_search);
        List<FriendListBean.GroupBean> groupBeen = SponsorGroupChatActivity.mSourceData;
        for (FriendListBean.GroupBean gp : groupBeen) {
            mSearchList.addAll(gp.getList());
        }
        LogUtils.i(groupBeen.toString());
    }

    @Override public void initEvents() {
        et_search.addTextChangedListener(new TextChangedWacherListenter() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    // Empty text hands display back to the activity's searchType fragment, but
                    // filtering below still runs.
                    mActivity.showFragment(mActivity.searchType);
                }
                if (mSearchList.size() > 0) {
                    mResultList.clear();
                    for (FriendListBean.GroupBean.ChildBean cb : mSearchList) {
                        // Case-sensitive substring match; "An" matches "Anna" but not "anna", and
                        // empty text matches every contact.
                        if (cb.getNickname().contains(s)) {
                            mResultList.add(cb);
                        }
                    }
                    // The query is passed along with the matches so the adapter gets both.
                    searchAdapter.resultData(mResultList, s.toString());
                }
            }
        });
    }

    @Override public void initDatas() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listItem.setLayoutManager(linearLayoutManager);
        searchAdapter = new SearchAdapter(getContext());
        listItem.setAdapter(searchAdapter);
    }
}
