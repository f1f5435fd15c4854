/*
 * Shows the people the user follows in a pull-to-refresh list and lets the user follow or unfollow
 * each one, choosing or creating a group when following. Every request goes through one FocusMeApi
 * shared with the presenter: a handler sets its flag and fields, then calls mPresenter.onStart().
 * The reply comes back through showMessage, showSuccess or showErrorMessage. The presenter and
 * mApi exist only after the loader calls onLoadFinished, so every handler that touches them relies
 * on that. Each list reply starts a group-list fetch with flag 3, which keeps mGroups current for
 * the group picker.
 */
package com.welvira.jkhz.modules.message.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.FocusAdapter;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.wrapper.EmptyWrapper;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.popup.ManageGroupWindow;
import com.welvira.jkhz.define.popup.ManagePopupWindow;
import com.welvira.jkhz.listener.OnCheckboxChangeListener;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.message.api.FocusMeApi;
import com.welvira.jkhz.modules.message.bean.FocusMeBean;
import com.welvira.jkhz.modules.message.bean.ManageGroupBean;
import com.welvira.jkhz.modules.message.presenter.FocusMePresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @内容 我关注里面的人
 */

public class FocusMeActivity extends AbsBaseActivity<FocusMePresenter> implements LoaderManager
        .LoaderCallbacks<FocusMePresenter> {

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.asrl_focus_list)
    AutoSwipeRefreshLayout    asrl_focus_list;
    @BindView(R.id.rv_focus_list)
    RecyclerView              rv_focus_list;
    private LoadMoreWrapper mWrapper;
    private FocusMeApi  mApi;
    /**
     * Passed to FocusAdapter and changed only in place (clear/addAll), never reassigned, so the
     * adapter keeps seeing the current rows.
     */
    private List<FocusMeBean.ListBean>   mFocus  = new ArrayList<>();
    /**
     * Passed to each new ManageGroupWindow, and it is what the window's checkbox positions index
     * into.
     */
    private List<ManageGroupBean.ListBean> mGroups = new ArrayList<>();
    /**
     * The row whose follow checkbox changed most recently; showSuccess updates its friend state
     * when the request finishes.
     */
    private FocusMeBean.ListBean mBean;
    private ManageGroupWindow    mGroupWindow;//分组选择框
    private ManagePopupWindow    mManagePopupWindow;//添加分类框
    private boolean isChecked;
    /**
     * Shared by both popups, so the button ids of the group picker and the add-group dialog must
     * all be distinct.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Each popup calls lightOff when it opens, so every button click here turns the light
            // back on before acting.
            lightOn();
            switch (view.getId()) {
                case R.id.tv_popup_cancel://取消分组选择
                    mGroupWindow.dismiss();
                    // Rebinds rows from mFocus, whose beans are unchanged because cancelling sends
                    // no request.
                    mWrapper.notifyDataSetChanged();
                    LogUtils.i(TAG, "=====取消===");
                    break;
                case R.id.rl_manage_group_header://添加分组
                    mGroupWindow.dismiss();
                    addGroup();
                    break;
                case R.id.tv_dialog_manage_cancel://取消添加分组
                    mManagePopupWindow.dismiss();
                    mWrapper.notifyDataSetChanged();
                    break;
                case R.id.tv_dialog_manage_save://保存添加分组
                    String name = mManagePopupWindow.getEditText().getText().toString();
                    // An empty name leaves the dialog open and sends nothing; otherwise flag 4
                    // carries the name to the presenter.
                    if (!TextUtils.isEmpty(name)) {
                        mManagePopupWindow.dismiss();
                        mApi.setFlag(4);
                        mApi.setName(name);
                        mApi.setShowProgress(false);
                        mPresenter.onStart();
                    }
                    break;
                case R.id.tv_popup_send:
                    mGroupWindow.dismiss();
                    LogUtils.i(TAG, "=====添加好友=======" + mChoiceGroup + "==========" +
                            mChoiceUid);
                    // Following happens only once a group id is chosen; the followed id was
                    // already put into mApi when the checkbox changed.
                    if (!TextUtils.isEmpty(mChoiceGroup)) {
                        focus();
                    }
                    break;
            }
        }
    };
    /**
     * Group id picked in the picker; it stays "" until a group is selected, and then the send
     * button does nothing.
     */
    private String mChoiceGroup = "";
    private String mChoiceUid   = "";

    @Override
    protected void initLoaderManager() {
        // The presenter comes from this loader, and onLoadFinished receives it; id 17 must not
        // clash with the activity's other loaders.
        getSupportLoaderManager().initLoader(17, null, this);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {
        setAdapters();
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(FocusMeActivity.this);
            }
        });
        // A pull resets to flag 0 and page 1, so showMessage clears mFocus before adding the
        // reply.
        asrl_focus_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mApi.setFlag(0);
                mApi.setPage(1);
                mPresenter.onStart();
            }
        });
        // mWrapper is created in setAdapters, so that must run before initEvent or this call
        // throws a NullPointerException.
        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        });
    }

    @Override
    protected void setAdapters() {
        rv_focus_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));
        rv_focus_list.setHasFixedSize(true);
        FocusAdapter adapter = new FocusAdapter(this, R.layout.search_person_recommend, mFocus, new
                OnCheckboxChangeListener() {
                    @Override
                    public void onCheckboxChange(CompoundButton compoundButton, boolean b, int
                            position) {
                        // Position is used directly as an index into mFocus. Checking opens the
                        // group picker; unchecking unfollows at once with flag 2.
                        mBean = mFocus.get(position);
                        mChoiceUid = mBean.getId();
                        mApi.setFid(mChoiceUid);
                        if (b) {
                            initChoiceGroup();
                        } else {
                            cancelFocus(mChoiceUid);
                        }
                    }
                });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(FocusMeActivity.this, InviteDetailActivity.class);
                FocusMeBean.ListBean bean = mFocus.get(position);
                // The id is concatenated with "" so the extra is stored as a String.
                intent.putExtra("whos", bean.getId() + "");
                intent.putExtra("nickName", bean.getNickname());
                startActivity(intent);
            }

            @Override
            public void onClick(View view, int type, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int
                    position) {
                return false;
            }
        });
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(adapter);
        // The parent is passed only to supply layout params; attachToRoot is false, so
        // EmptyWrapper controls where the view goes.
        emptyWrapper.setEmptyView(getLayoutInflater().inflate(R.layout.focus_null_data,
                rv_focus_list, false));
        //注意，要调用下面的这个包装类
        mWrapper = new LoadMoreWrapper<>(this, emptyWrapper);
        rv_focus_list.setAdapter(mWrapper);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_focus_me;
    }

    @Override
    public void showMessage(String json) {
        // A flag-3 reply is the group list; it replaces mGroups only when non-empty, so an empty
        // reply keeps the old groups.
        if (3 == mApi.mFlag) {
            ManageGroupBean groupBean = JSONObject.parseObject(json, ManageGroupBean.class);
            List<ManageGroupBean.ListBean> groups = groupBean.getList();
            if (groups != null && groups.size() > 0) {
                mGroups.clear();
                mGroups.addAll(groups);
            }
        } else {
            FocusMeBean focusMeBean = JSONObject.parseObject(json, FocusMeBean.class);
            List<FocusMeBean.ListBean> list = focusMeBean.getList();
            if (list != null && list.size() > 0) {
                // Page 1 replaces the list, and later pages append. For example, a page-2 reply of
                // 10 rows after 20 leaves 30.
                if (1 == mApi.getPage()) {
                    mFocus.clear();
                }
                mFocus.addAll(list);
            } else {
                // On an empty reply the rows already shown are kept.
                showSnackbarUtil("暂时没有数据!");
            }
            mWrapper.notifyDataSetChanged();
            rv_focus_list.setVisibility(View.VISIBLE);
            asrl_focus_list.setRefreshing(false);
            // Chains a group fetch after every list reply; that reply takes the flag-3 branch and
            // starts nothing further.
            mApi.setFlag(3);
            mApi.setShowProgress(false);
            mPresenter.onStart();
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        // Stops the spinner so the user can pull again to retry.
        showSnackbarUtil("获取失败!请下拉重试!");
        asrl_focus_list.setRefreshing(false);
    }

    private void focus() {
        // Uses the fid set by the checkbox handler, so focus() must run after a row has been
        // toggled.
        mApi.setFlag(1);
        mPresenter.onStart();
    }

    private void cancelFocus(String fid) {
        mApi.setFlag(2);
        mApi.setFid(fid);
        mPresenter.onStart();
    }

    @Override
    public Loader<FocusMePresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, new PresenterFactory<FocusMePresenter>() {
            @Override
            public FocusMePresenter create() {
                return new FocusMePresenter(FocusMeActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<FocusMePresenter> loader, FocusMePresenter data) {
        // The presenter is attached to this view before mApi is built and given to it, so replies
        // can reach the callbacks.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new FocusMeApi();
        mApi.setPage(mCurrentPage);
        mApi.setFlag(6);
        mApi.setShowProgress(false);
        mApi.setRxAppCompatActivity(this);
        mPresenter.setApi(mApi);
        // If this fires the refresh listener from initEvent, that listener replaces flag 6 and the
        // page with 0 and 1 before starting the presenter.
        asrl_focus_list.autoRefresh();
    }

    @Override
    public void onLoaderReset(Loader<FocusMePresenter> loader) {
        mPresenter = null;
    }

    public void showSuccess(String msg) {
        // A reply to flag 1 marks mBean as a friend (1), and a reply to flag 2 clears it (0);
        // other flags only show the message.
        asrl_focus_list.setRefreshing(false);
        if (1 == mApi.mFlag) {
            mBean.setIs_my_friend(1);
        } else if (2 == mApi.mFlag) {
            mBean.setIs_my_friend(0);
        }
        showSnackbarUtil(msg);
    }

    public void addSuccess() {
    }

    /**
     * Uses the first group already marked selected. If none is selected, it selects the first
     * group: with groups A and B both unselected, A is marked and mChoiceGroup becomes A's id.
     * With no groups, mChoiceGroup keeps its earlier value.
     */
    private void initChoiceGroup() {
        int len = mGroups.size();
        for (int i = 0; i < len; i++) {
            if (mGroups.get(i).isSelected()) {
                isChecked = true;
                mChoiceGroup = mGroups.get(i).getId();
                LogUtils.i(TAG, "=====initChoiceGroup=======" + mChoiceGroup);
                break;
            }
        }
        // preselect the first group only if there is one
        if (!isChecked && len > 0) {
            mGroups.get(0).setSelected(true);
            mChoiceGroup = mGroups.get(0).getId();
            LogUtils.i(TAG, "=====initChoiceGroup=======" + mChoiceGroup);
        }
        mGroupWindow = new ManageGroupWindow(this, mGroups, mListener);
        mGroupWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
        // Only a checked box changes mChoiceGroup, so unchecking keeps the last group picked.
        mGroupWindow.setOnCheckboxChangeListener(new OnCheckboxChangeListener() {
            @Override
            public void onCheckboxChange(CompoundButton compoundButton, boolean b, int position) {
                if (b) {
                    mChoiceGroup = mGroups.get(position).getId();
                }
                LogUtils.i("ManageGroupWindow", "======mGroupWindow======" + mChoiceGroup);
            }
        });
        lightOff();
    }

    private void addGroup() {
        // A new dialog is built on each call, and the save and cancel clicks in mListener use this
        // latest instance.
        mManagePopupWindow = new ManagePopupWindow(this, mListener);
        mManagePopupWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
        lightOff();
    }

}
