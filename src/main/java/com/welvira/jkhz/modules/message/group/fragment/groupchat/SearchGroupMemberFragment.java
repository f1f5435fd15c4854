/*
 * Shows the members of one group as a list with a letter index and a nickname search, and reports
 * member picks to the host activity. The group id comes from the fragment arguments. initDatas
 * shows any cached member list at once, then always refreshes it over HTTP and caches the reply.
 * The search box and the lists mSearchResultData and mTribeExistMember belong to
 * SponsorGroupChatActivity and are handed to the adapter. Each setAdapters call replaces the
 * adapter, so filtering, index jumps and removeSelect act on the latest one.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupchat;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.groupchat.SearchGroupMemberAdapter;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.MyLetterView;
import com.welvira.jkhz.listener.SponsorActivityListener;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.message.bean.GroupMemberListBean;
import com.welvira.jkhz.modules.message.bean.SearchChildBean;
import com.welvira.jkhz.modules.message.group.fragment.groupdata.GroupBaseFragment;
import com.welvira.jkhz.modules.message.group.groupchat.sponsor.SponsorGroupChatActivity;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;

public class SearchGroupMemberFragment extends GroupBaseFragment {
    @BindView(R.id.list_item) ListView list_item;
    @BindView(R.id.tv_dialog) TextView tv_dialog;
    @BindView(R.id.lv_hint_item) MyLetterView lv_hint_item;
    private SearchGroupMemberAdapter memberAdapter;
    private SponsorGroupChatActivity mActivity;
    private GroupMemberListBean memberListBean;
    private CustomClearAndSearchEditText et_search;
    private List<GroupMemberListBean.ListBean> mSearchData = new LinkedList<>();
    private String mGroupId;
    /**
     * Set in onAttach only when the host implements SponsorActivityListener; otherwise it stays
     * null.
     */
    private SponsorActivityListener listener;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SponsorActivityListener) {
            listener = (SponsorActivityListener) context;
        }
    }

    @Override protected View loadLayout(LayoutInflater inflater, ViewGroup container) {
        mActivity = (SponsorGroupChatActivity) getActivity();
        // Needs arguments holding "group_id", which GroupListFragment supplies when a row is
        // clicked.
        mGroupId = getArguments().getString("group_id");
        return inflater.inflate(R.layout.fragment_group_member, null);
    }

    @Override public void setLogic() {
        et_search = (CustomClearAndSearchEditText) mActivity.findViewById(R.id.et_search);
    }

    @Override public void initEvents() {
        lv_hint_item.setTextDialog(tv_dialog);
        lv_hint_item.setOnTouchingLetterChangedListener(s -> {
            if (memberAdapter == null) return;
            // The touched index letter's first char selects a section, and a result of -1 is
            // treated as no matching section, so the list does not move.
            int position = memberAdapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                list_item.setSelection(position);
            }
        });
        et_search.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void onTextChanged(CharSequence keyword, int start, int before, int count) {
                // An emptied box asks the activity to show the full member list again instead of
                // filtering.
                if (TextUtils.isEmpty(keyword)) {
                    mActivity.showFragment(SponsorGroupChatActivity.SearchType.GROUP_MEMBER_LIST);
                } else if (memberListBean != null) {
                    mSearchData.clear();
                    for (GroupMemberListBean.ListBean bean : memberListBean.getList()) {
                        // This is a case-sensitive substring match on the nickname; the adapter
                        // also gets the keyword itself.
                        if (bean.getNickname().contains(keyword)) {
                            mSearchData.add(bean);
                        }
                    }
                    memberAdapter.refreshData(mSearchData, keyword.toString());
                }
            }
        });
    }

    @Override public void initDatas() {
        // The cache key is Constant.BASE_URL plus the group id, so id 42 gives BASE_URL + "42";
        // onNext saves the fresh reply under the same key.
        Entry entry = YaoyueManager.getInstance().queryEntry(Constant.BASE_URL + mGroupId);
        if (entry != null) {
            memberListBean = new Gson().fromJson(entry.getJson(), GroupMemberListBean.class);
            setAdapters();
        }
        new HttpManager(getContext(), new HttpOnNextListener() {
            @Override public void onNext(String result, String method) {
                LogUtils.i("result:" + result);
                memberListBean = new Gson().fromJson(result, GroupMemberListBean.class);
                setAdapters();
                YaoyueManager.getInstance()
                    .saveEntry(new Entry(result, Constant.BASE_URL + mGroupId));
            }

            @Override public void onError(Object e) {
                LogUtils.i("错误请求：" + e.toString());
            }
        }).doHttpFragmentDealWithNo(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.getGroupMemberList(mGroupId);
            }
        }.setShowProgress(entry == null));
    }

    @Override public void setAdapters() {
        memberAdapter = new SearchGroupMemberAdapter(getContext(), memberListBean.getList(),
            mActivity.mSearchResultData, mActivity.mTribeExistMember);
        list_item.setAdapter(memberAdapter);
        // Forwards each member pick, with its type, to the host activity's listener.
        memberAdapter.setSearchFriendListener((bean, type) -> listener.sourceData(bean, type));
    }

    /**
     * Drops a deselected member from the current adapter; this needs setAdapters to have run
     * first.
     */
    public void removeSelect(SearchChildBean childBean) {
        memberAdapter.remove(childBean);
    }
}
