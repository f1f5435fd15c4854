/*
 * Lets the user pick contacts for a group chat, either to create a new group or, when a group_id
 * extra is present, to invite them into that group. Three picker fragments, kept in fragmentMap by
 * SearchType, are swapped into the fl_content container. They report picks and removals back
 * through sourceData, which keeps mSearchResultData and the horizontal selection strip in step.
 * The title's right button sends the selected ids as one bracketed string, either to the invite
 * request or to CreateFlockActivity. getIntents must have set group_id before setLogic runs,
 * because setLogic decides from it whether existing members are loaded.
 */
package com.welvira.jkhz.modules.message.group.groupchat.sponsor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.groupchat.SeachResultAdapter;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.listener.SimpleHttpOnNextListener;
import com.welvira.jkhz.listener.SponsorActivityListener;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.message.bean.FriendListBean;
import com.welvira.jkhz.modules.message.bean.GroupMemberListBean;
import com.welvira.jkhz.modules.message.bean.SearchChildBean;
import com.welvira.jkhz.modules.message.group.BaseActivity;
import com.welvira.jkhz.modules.message.group.createflock.CreateFlockActivity;
import com.welvira.jkhz.modules.message.group.fragment.groupchat.GroupListFragment;
import com.welvira.jkhz.modules.message.group.fragment.groupchat.SearchGroupMemberFragment;
import com.welvira.jkhz.modules.message.group.fragment.groupchat.SelectFriendFragment;
import com.welvira.jkhz.modules.message.group.group_data.GroupDataActivity;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.welvira.jkhz.utils.URLUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * 发起群聊Activity
 */
public class SponsorGroupChatActivity extends BaseActivity implements SponsorActivityListener {

    @BindView(R.id.title)
    TitleStyleView title;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.et_search)
    CustomClearAndSearchEditText et_search;
    @BindView(R.id.root)
    LinearLayout root;
    public SelectFriendFragment selectFriendFragment;
    private SearchGroupMemberFragment groupMemberFragment;
    private Fragment fragment;
    /**
     * Set by showFragment; onBackButton and resultDataChange branch on it to know which picker is
     * showing.
     */
    public SearchType searchType = SearchType.DEFAULT;
    /**
     * After setLogic this holds only DEFAULT, GROUP_LIST and GROUP_MEMBER_LIST. DELETE_DATA is an
     * operation tag passed to sourceData, not a screen.
     */
    public Map<SearchType, Fragment> fragmentMap = new ArrayMap<>();
    public List<SearchChildBean> mSearchResultData = new ArrayList<>();//被选择的好友集合
    public static List<FriendListBean.GroupBean> mSourceData = new ArrayList<>();//原始数据
    private SeachResultAdapter resultAdapter;
    /**
     * True while the strip is at wrap_content width and false once it is fixed to a third of the
     * screen, so isMeasureWidth touches the layout params only when the count crosses 4.
     */
    private boolean isMeasureWidth = true;
    private GroupMemberListBean mMemberListBean;
    private String group_id;
    private String invite;
    public boolean isCache = false;
    /**
     * Filled by getTribeMember, from the cache at once or later when the member request returns,
     * so it can still be empty right after setLogic.
     */
    public List<GroupMemberListBean.ListBean> mTribeExistMember = new ArrayList<>();//已经存在的群成员

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_sponsor_group_chat);
        setTabarColor();
    }

    @Override
    public void getIntents() {
        group_id = getIntent().getStringExtra("group_id");
    }

    @Override
    public void initEvents() {
        // The title's back arrow goes through the same screen-by-screen back logic as the hardware
        // back key.
        title.setOnGobackListener(() -> onBackButton());
        title.setOnRightListener(view -> {
            if (mSearchResultData.size() <= 0) {
                SnackbarUtils.defaultShow(root, "请选择好友!");
                return;
            }
            // Collects each selected contact's id in selection order, e.g. picks with ids 7 then 9
            // give [7, 9].
            final ArrayList<String> urls = new ArrayList<>();
            Observable.from(mSearchResultData).subscribe(new Action1<SearchChildBean>() {
                @Override
                public void call(SearchChildBean searchChildBean) {
                    urls.add(searchChildBean.getId());
                }
            });
            LogUtils.i("urls: " + urls.toString());
            LogUtils.i("group_id: " + group_id);
            // A non-empty group_id means an existing group, so the ids go to the invite request;
            // otherwise a new group is created from them.
            if (!TextUtils.isEmpty(group_id)) {//已有群，邀请成员
                inviteGroupMember(urls);
            } else {
                Intent intent = new Intent(getBaseContext(), CreateFlockActivity.class);
                // ArrayList.toString joins the ids as "[7, 9]", so CreateFlockActivity receives
                // that single bracketed, comma-separated string rather than a list.
                intent.putExtra("user_ids", urls.toString());
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Sends the same bracketed id string with group_id. Only on a successful response does it open
     * GroupDataActivity for that group and close this picker. The request is built with caching
     * off and a progress indicator shown.
     */
    private void inviteGroupMember(final ArrayList<String> urls) {
        HttpManager httpManager = new HttpManager(this, new SimpleHttpOnNextListener() {
            @Override
            public void onNext(String returnStr, String method) {
                //网络请求回来
                SnackbarUtils.defaultShow(root, "邀请成功");
                Intent intent = new Intent(getBaseContext(), GroupDataActivity.class);
                intent.putExtra("group_id", group_id);
                startActivity(intent);
                finish();
            }
        });
        httpManager.doHttpActivityDealWithNo(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.inviteGroupMember(urls.toString(), group_id);
            }
        }.setCache(false).setShowProgress(true));
    }

    /**
     * 获取群成员数据
     */
    private void getTribeMember() {
        final Gson gson = new Gson();
        // The cache key is Constant.BASE_URL followed by group_id. A hit is parsed synchronously;
        // a miss fills the member list only when the network reply arrives.
        Entry entry = YaoyueManager.getInstance().queryEntry(Constant.BASE_URL + group_id);
        if (entry == null) {
            HttpManager httpManager = new HttpManager(this, new SimpleHttpOnNextListener() {
                @Override
                public void onNext(String returnStr, String method) {
                    //网络请求回来
                    mMemberListBean = gson.fromJson(returnStr, GroupMemberListBean.class);
                    // Clearing before addAll replaces any earlier member list instead of appending
                    // to it.
                    mTribeExistMember.clear();
                    mTribeExistMember.addAll(mMemberListBean.getList());
                }

                @Override
                public void onError(Object e) {
                    super.onError(e);
                }
            });
            httpManager.doHttpActivityDealWithNo(new BaseApi() {
                @Override
                public Observable getObservable(HttpService methods) {
                    return methods.getGroupMemberList(group_id);
                }
            }.setShowProgress(true));
        } else {
            mMemberListBean = gson.fromJson(entry.getJson(), GroupMemberListBean.class);
            mTribeExistMember.clear();
            mTribeExistMember.addAll(mMemberListBean.getList());
        }
    }

    @Override
    public void setLogic() {
        // Existing members are only needed when inviting into an existing group.
        if (!TextUtils.isEmpty(group_id)) {//已有群时获取现有成员
            getTribeMember();
        }
        selectFriendFragment = new SelectFriendFragment();
        GroupListFragment groupListFragment = new GroupListFragment();
        groupMemberFragment = new SearchGroupMemberFragment();
        //将三个Fragment加入到Map中
        fragmentMap.put(SearchType.DEFAULT, selectFriendFragment);
        fragmentMap.put(SearchType.GROUP_LIST, groupListFragment);
        fragmentMap.put(SearchType.GROUP_MEMBER_LIST, groupMemberFragment);
        // The friend picker is the starting screen; setAdapters then builds the selection strip
        // over the still-empty selection list.
        showFragment(SearchType.DEFAULT);
        setAdapters(0);
    }

    //切换显示的Fragment
    public void showFragment(SearchType seachType) {
        showFragment(seachType, null);
    }

    //切换显示的Fragment
    public void showFragment(SearchType seachType, Bundle bundle) {
        // searchType is updated before the lookup, so back navigation follows the requested type
        // even when it has no fragment in the map.
        this.searchType = seachType;
        LogUtils.i("search:" + seachType);
        //更新fragment
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment = fragmentMap.get(seachType);
        // The same fragment instances are reused across switches, so a passed bundle becomes that
        // instance's arguments.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        if (fragment != null) {
            // replace swaps out whatever fragment is in fl_content; a type with no map entry
            // leaves the current view unchanged.
            fragmentTransaction.replace(R.id.fl_content, fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setAdapters(int i) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        rl_list.setLayoutManager(mLayoutManager);
        resultAdapter = new SeachResultAdapter(mSearchResultData, this);
        rl_list.setAdapter(resultAdapter);
    }

    @Override
    public void sourceData(SearchChildBean childBean, SearchType searchType) {
        LogUtils.i("调用了Activity的回调：searchType= " + searchType + "childBean= " + childBean);
        addData(childBean, searchType);
        deleteData(childBean, searchType);
        isMeasureWidth();
        rl_list.smoothScrollToPosition(mSearchResultData.size());
        // The send string is formatted with the current selection count, e.g. three picks put 3
        // into the title's right text.
        title.setRightText(String.format(getString(R.string.send), mSearchResultData.size()));
    }

    private void isMeasureWidth() {
        // From the fourth pick on, the strip is capped at a third of the display width, e.g. 1080
        // px wide gives 360 px, and it scrolls instead of growing.
        if (mSearchResultData.size() >= 4 && isMeasureWidth) {
            isMeasureWidth = false;
            ViewGroup.LayoutParams params = rl_list.getLayoutParams();
            Display deviceDisplay = getWindowManager().getDefaultDisplay();
            int displayWidth = deviceDisplay.getWidth();
            params.width = displayWidth / 3;
            rl_list.setLayoutParams(params);
        }
        // Dropping back below four restores wrap_content, once, using the flag set above.
        if (mSearchResultData.size() < 4 && !isMeasureWidth) {
            isMeasureWidth = true;
            ViewGroup.LayoutParams params = rl_list.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rl_list.setLayoutParams(params);
        }
    }

    private void addData(SearchChildBean childBean, SearchType searchType) {
        if (searchType == SearchType.DELETE_DATA) {
            return;
        }
        boolean isAddData = true;
        // Compares ids against every entry, so picking a contact who is already selected adds
        // nothing.
        for (int i = 0; i < mSearchResultData.size(); i++) {
            if (TextUtils.equals(mSearchResultData.get(i).getId(), childBean.getId())) {
                isAddData = false;
            }
        }
        if (isAddData) {
            mSearchResultData.add(childBean);
            resultAdapter.addData(mSearchResultData);
        }
    }

    private void deleteData(SearchChildBean childBean, SearchType searchType) {
        if (searchType == SearchType.DELETE_DATA) {
            // Removes the entry whose id matches the given contact and tells the adapter which
            // index went.
            for (int i = 0; i < mSearchResultData.size(); i++) {
                if (TextUtils.equals(mSearchResultData.get(i).getId(), childBean.getId())) {
                    mSearchResultData.remove(i);
                    resultAdapter.remove(childBean, i);
                }
            }
        }
    }

    /**
     * Removes the entry at position from the selection and updates the title count. It then asks a
     * picker to unmark the contact: the friend fragment on DEFAULT, the group-member fragment for
     * any other type. position must be a valid index into mSearchResultData.
     */
    public void resultDataChange(SearchChildBean childBean, int position) {
        mSearchResultData.remove(position);
        title.setRightText(String.format(getString(R.string.send), mSearchResultData.size()));
        if (searchType == SearchType.DEFAULT) {
            selectFriendFragment.removeSelect(childBean);
        } else {
            groupMemberFragment.removeSelect(childBean);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the cached FOLLOW_FRIEND_LIST entry so the next lookup of that key misses the
        // cache; onDestroy repeats it.
        YaoyueManager.getInstance().delete(URLUtils.FOLLOW_FRIEND_LIST);
    }

    @Override
    public void onBackPressed() {
        onBackButton();
    }

    private void onBackButton() {
        // Back steps from member list to group list to friend list, and only leaves the activity
        // from DEFAULT. A searchType with no case here makes back do nothing.
        switch (searchType) {
            case DEFAULT:
                super.onBackPressed();
                break;
            case GROUP_LIST:
                showFragment(SearchType.DEFAULT);
                break;
            case GROUP_MEMBER_LIST:
                showFragment(SearchType.GROUP_LIST);
                break;
        }
    }

    public enum SearchType {
        /**
         * The first three values name picker screens; DELETE_DATA and ADD_DATA tag sourceData
         * calls.
         */
        DEFAULT, GROUP_LIST, GROUP_MEMBER_LIST, DELETE_DATA, ADD_DATA;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        YaoyueManager.getInstance().delete(URLUtils.FOLLOW_FRIEND_LIST);
    }
}
