/*
 * Lists the user's groups, lets them be searched and selected, and shares the selection to WeChat
 * through a popup. initDatas fetches the group list and setAdapters builds the adapter; the
 * adapter's selection callback enables or disables the share button. The title's right button and
 * the share button both call showShareWindow. That method builds the share payload from the
 * Intent's group bean, the stored user id and the adapter's selected data. The ShareHelper is
 * registered in onCreate, gets its result listener in initEvents, and is released in onDestroy.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupdata;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.ShareGroupListAdapter;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.popup.ShareHongBaoWindow;
import com.welvira.jkhz.listener.SimpleHttpOnNextListener;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean;
import com.welvira.jkhz.modules.message.bean.GroupListBean;
import com.welvira.jkhz.utils.LightUtlis;
import com.welvira.jkhz.utils.ShareHelper;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 选择要分享的群壳子
 */

public class GroupShareListFragment extends GroupBaseFragment {
    @BindView(R.id.lv_list)
    ListView lv_list;

    @BindView(R.id.btn_share)
    TextView btn_share;

    ShareGroupListAdapter mShareGroupListAdapter;

    private GroupListBean.DataBean data;

    @BindView(R.id.rl_search)
    CustomClearAndSearchEditText rl_search;

    /**
     * Reused buffer of search matches; it is cleared before each filter pass and handed to the
     * adapter.
     */
    List<GroupListBean.DataBean.GroupList> mSearchData = new ArrayList<>();

    /**
     * Hosted groups followed by joined groups, flattened from the response; null until the first
     * response arrives.
     */
    ArrayList<GroupListBean.DataBean.GroupList> groupLists;

    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * Read from the activity Intent in setLogic; showShareWindow uses it without a null check, so
     * the extra must be present.
     */
    private CrateFlockGroupBean mGroupBean;

    /***分享到微信*/
    private ShareHelper shareHelper;
    private ShareHongBaoWindow mHongBaoWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareHelper = ShareHelper.getShareHelper();
        shareHelper.registerShare(getActivity(), savedInstanceState, 7);
    }

    @Override
    protected View loadLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_group_share_lsit, null);
        return view;
    }

    @Override
    public void setLogic() {
        // Expects the hosting activity to pass a CrateFlockGroupBean under the "groupData" key.
        mGroupBean = (CrateFlockGroupBean) getActivity().getIntent().getSerializableExtra("groupData");
    }

    @Override
    public void initEvents() {
        title.setOnRightListener(v -> {
            showShareWindow(v);
        });

        btn_share.setOnClickListener(v -> {
            showShareWindow(v);
        });

        rl_search.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void onTextChanged(CharSequence str, int start, int before, int count) {
                // Typing before the list has loaded does nothing, and so does typing after a
                // response whose data was null.
                if (groupLists == null || mShareGroupListAdapter == null) {
                    return;
                }
                // An empty query rebuilds the adapter, which drops the old selection, and then
                // falls through. Every name contains "", so the whole list is passed back as the
                // result.
                if (TextUtils.isEmpty(str)) {
                    setAdapters();
                }
                mSearchData.clear();
                // Matching is a case-sensitive substring test on the group name, run
                // synchronously, so mSearchData is filled before the next line reads it.
                Observable.from(groupLists).filter(
                        (GroupListBean.DataBean.GroupList groupList) -> groupList.getName().contains(str)
                ).subscribe((GroupListBean.DataBean.GroupList group) -> mSearchData.add(group));
                mShareGroupListAdapter.resultData(mSearchData, str.toString());
            }
        });

        /**
         * 分享到微信后的回调监听
         */
        shareHelper.setWxShareListener(new ShareHelper.OnWxShareListener() {
            @Override
            public void onShareWxSuccess(String platform) {
                SnackbarUtils.defaultShow(root, "分享成功");
                // A successful share closes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }

            @Override
            public void onShareError() {
                SnackbarUtils.defaultShow(root, "分享失败");
            }
        });

    }

    @Override
    public void initDatas() {
        new HttpManager(getContext(), new SimpleHttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                GroupListBean groupListBean = new Gson().fromJson(result, GroupListBean.class);
                data = groupListBean.getData();
                // Two lists are merged: with 2 hosted and 3 joined groups, groupLists holds 5
                // entries, hosted first.
                groupLists = new ArrayList<>();
                if (data != null) {
                    groupLists.addAll(data.getHost());
                    groupLists.addAll(data.getJoin());
                    setAdapters();
                }
            }
        }
        ).doHttpFragmentDealWithNo(new BaseApi() {
                                       @Override
                                       public Observable getObservable(HttpService methods) {
                                           return methods.getGroupList();
                                       }
                                   }
        );
    }

    @Override
    public void setAdapters() {
        // The adapter is built from the raw DataBean rather than groupLists. Each rebuild replaces
        // the previous adapter and its selection.
        mShareGroupListAdapter = new ShareGroupListAdapter(getContext(), data, state -> {
            btn_share.setBackgroundColor(!state ? getResources().getColor(R.color.share_btn_bg) : getResources().getColor(R.color.colorPrimaryDark));
            btn_share.setTextColor(!state ? getResources().getColor(R.color.invitation_category) : getResources().getColor(R.color.white));
            // With nothing selected (state false) the button is greyed out and stops taking
            // clicks.
            btn_share.setClickable(state);
        });
        lv_list.setAdapter(mShareGroupListAdapter);
    }

    /**
     * 显示分享小窗
     */

    final void showShareWindow(View view) {
        // Skipped until the group list has loaded, because the selected data comes from the
        // adapter.
        if (mShareGroupListAdapter == null) {
            return;
        }
        LightUtlis.lightOn(activity);

        CrateFlockGroupBean.DataBean data = mGroupBean.getData();
        shareHelper.getShareFile(data.getHead());
        String shareTitle = ShareHelper.getShareGroupListTitle(SharePrefUtils.getInstance().getRealName(), data.getName());
        shareHelper.setShareType("grouplist");

        // The selection is read when the window opens, so changes made while it is open are not
        // included.
        String selectedShareData = mShareGroupListAdapter.getSelectedShareData();

        // Payload format is userId&ids=groupId_selection; user id 12 and group id 34 give
        // "12&ids=34_" followed by the adapter's selection string.
        StringBuffer sb = new StringBuffer();
        sb.append(SharePrefUtils.getInstance().getId());
        sb.append("&ids=");
        sb.append(data.getId()).append("_").append(selectedShareData);

        mHongBaoWindow = new ShareHongBaoWindow(getContext(), ShareHongBaoWindow.TYPE.TYPE_NO,
                v -> {
                    // The two share targets differ only in the last argument, "1" for the
                    // moments-style button and "2" for the chat button.
                    switch (v.getId()) {
                        case R.id.rl_share_quan:
                            shareHelper.sendMessageToWechatFriends(shareTitle, sb.toString(),
                                    "5", "1");
                            break;
                        case R.id.ll_share_weixin:
                            shareHelper.sendMessageToWechat(shareTitle, sb.toString(),
                                    "5", "2");
                            break;
                    }
                    // Reverses the lightOn call made before the window opened; this runs after any
                    // click, including ids matched by neither case.
                    LightUtlis.lightOff(activity);
                    mHongBaoWindow.dismiss();
                });
        mHongBaoWindow.GroupShareListVisibility();
        mHongBaoWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share registration made in onCreate.
        shareHelper.onDestroy();
    }
}
