/*
 * Shows one group's notices as a paged list and lets the user delete, pin or unpin them through a
 * presenter that a loader delivers. A single shared mApi object carries every request, and its
 * flag tells showMessage which kind of response came back: 0 is a list page, 1 a delete, 2 a pin
 * and 3 an unpin. getIntents must set group_id before onLoadFinished builds mApi and asks for the
 * first page. Scrolling to the bottom loads further pages, while pull-to-refresh and pin changes
 * reload from page 1.
 */
package com.welvira.jkhz.modules.message.group.group_notice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.groupchat.GroupNoticeAdapter;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.modules.message.api.GroupFriendDynamicApi;
import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean;
import com.welvira.jkhz.modules.message.bean.GoupNoticeBean;
import com.welvira.jkhz.modules.message.presenter.GroupFriendDynamicPresenter;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.welvira.jkhz.utils.StateType;
import com.welvira.jkhz.utils.ViewUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子通知和好友动态
 */
public class GroupFriendDynamicActivity extends AbsBaseActivity<GroupFriendDynamicPresenter> implements LoaderManager.LoaderCallbacks<GroupFriendDynamicPresenter> {
    /**
     * Used both as the request code to launch the publish screen and as the result code
     * onActivityResult waits for.
     */
    private static final int ISSUE_GROUP_NOTICE = 101;


    private CrateFlockGroupBean mGroupData;
    private String group_id;
    private GroupFriendDynamicApi mApi;
    private GroupNoticeAdapter mNoticeAdapter;
    private GoupNoticeBean mNoticeBean;


    @BindView(R.id.title)
    TitleStyleView title;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.srl_refresh)
    AutoSwipeRefreshLayout srl_refresh;

    /**
     * The current page number, starting at 1. maxPager stays 0 until a non-empty page sets it, so
     * scrolling fetches nothing before then.
     */
    private int pager = 1;
    private int maxPager = 0;
    private List<GoupNoticeBean.ListBean> mDatas = new ArrayList<>();

    @Override
    protected void initLoaderManager() {
        // The presenter arrives in onLoadFinished, which sends the first request.
        getSupportLoaderManager().initLoader(27, null, this);
    }

    @Override
    protected void getIntents() {
        // Needs a "groupData" extra. The group id is read from it once and reused for every
        // request.
        mGroupData = (CrateFlockGroupBean) getIntent().getSerializableExtra("groupData");
        group_id = mGroupData.getData().getId();
    }


    @Override
    protected void setLogic() {
        // isIssue is true for role "2" or "-1". Its negation goes to ViewUtils.visibility for the
        // title's right drawable, which opens the publish screen.
        boolean isIssue = TextUtils.equals("2", mGroupData.getData().getRole()) ||
                TextUtils.equals("-1", mGroupData.getData().getRole());
        ViewUtils.visibility(!isIssue, title.getRightDrawable());
    }

    @Override
    protected void initEvent() {

        goBack(this, title);
        title.setOnRightListener(view -> {
            startActivity(ISSUE_GROUP_NOTICE);
        });

        rlList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtils.d("------->isSlideToBottom:" + ViewUtils.isSlideToBottom(recyclerView));
                // A page is fetched only at the bottom and only while pager < maxPager. For
                // example, with maxPager 3 the counter moves 1→2→3 and then further scrolls do
                // nothing. Flag 0 sends the reply down the list branch, where pager > 1 makes
                // setAdapters append.
                if (ViewUtils.isSlideToBottom(recyclerView)) {

                    if (pager < maxPager) {
                        pager++;
                        mApi.setGroup_id(group_id)
                                .setPage(pager)
                                .setShowProgress(false)
                                .setFlag(0);
                        mPresenter.setApi(mApi);
                        mPresenter.onStart();
                    }
                }

            }
        });

        // Clears the rows and resets to page 1 with flag 0, reusing mApi without calling setApi
        // again.
        srl_refresh.setOnRefreshListener(() -> {
                    mDatas.clear();
                    pager = 1;
                    mApi.setPage(1).setFlag(0);
                    mPresenter.onStart();
                }
        );

    }

    @Override
    protected void setAdapters() {
        // An empty or missing list returns early, leaving maxPager and the adapter unchanged. The
        // refresh spinner has already been stopped in showMessage.
        if (mNoticeBean.getList() == null || mNoticeBean.getList().size() == 0) return;
        maxPager = mNoticeBean.getPage().getPage_count();
        // Later pages are appended to the existing adapter. The first page, including after a
        // refresh, builds a new layout manager and adapter over mDatas.
        if (mNoticeAdapter != null && pager > 1) {
            mNoticeAdapter.addData(mNoticeBean.getList());
            return;
        }
        mDatas.addAll(mNoticeBean.getList());

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);

        rlList.setLayoutManager(manager);
        mNoticeAdapter = new GroupNoticeAdapter(this, rlList, mGroupData, mDatas);
        rlList.setAdapter(mNoticeAdapter);

        // Row actions reuse mApi and switch its flag to 1, 2 or 3, so showMessage can tell the
        // replies apart. The moments id and to_set stay on mApi after the action.
        mNoticeAdapter.setOnClickListener((stateType, data) -> {
            mApi.setGroup_id(group_id);
            mApi.setRxAppCompatActivity(this);

            switch (stateType) {
                case DELETE://删除
                    mApi.setMoments_id(data.getId()).setFlag(1);
                    break;
                case SORT://置顶
                    mApi.setMoments_id(data.getId()).setTo_set(1).setFlag(2);
                    break;
                case CANCEL_SORT://取消置顶
                    mApi.setMoments_id(data.getId()).setTo_set(0).setFlag(3);
                    break;
            }
            mPresenter.setApi(mApi);
            mPresenter.onStart();
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_group_friend_dynamic;
    }


    @Override
    public void showMessage(String json) {
        // Branches on the flag of the last request sent. Pin and unpin (3, 2) reload from page 1
        // so the new order shows, while delete only shows a snackbar.
        switch (mApi.getFlag()) {
            case 0:
                LogUtils.i("获取数据成功");
                mNoticeBean = new Gson().fromJson(json, GoupNoticeBean.class);
                srl_refresh.setRefreshing(false);
                setAdapters();
                break;
            case 1:
                SnackbarUtils.defaultShow(root, "删除成功");
                break;
            case 3:
            case 2:
                mDatas.clear();
                pager = 1;
                mApi.setPage(1).setFlag(0);
                mPresenter.onStart();
                break;
            default:
                // Reached only for a flag other than 0 to 3. It appends the parsed list to the
                // existing adapter.
                mNoticeBean = new Gson().fromJson(json, GoupNoticeBean.class);
                mNoticeAdapter.addData(mNoticeBean.getList());
                break;
        }

    }

    @Override
    public void showErrorMessage(String msg) {
        // On error only the refresh spinner is stopped; pager has already been advanced if the
        // failed request was a scroll load.
        srl_refresh.setRefreshing(false);
    }

    @Override
    public Loader<GroupFriendDynamicPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, new PresenterFactory<GroupFriendDynamicPresenter>() {
            @Override
            public GroupFriendDynamicPresenter create() {
                return new GroupFriendDynamicPresenter(GroupFriendDynamicActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<GroupFriendDynamicPresenter> loader, GroupFriendDynamicPresenter data) {
        // Attaches this view, then builds mApi with flag 0 and the group id and starts loading
        // page 1. This relies on getIntents having already set group_id.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new GroupFriendDynamicApi();

        mApi.setFlag(0);
        mApi.setGroup_id(group_id);
        mApi.setRxAppCompatActivity(this);
        mPresenter.setApi(mApi);
        mPresenter.onStart();
    }

    @Override
    public void onLoaderReset(Loader<GroupFriendDynamicPresenter> loader) {
        // Drops the presenter reference when the loader is reset.
        mPresenter = null;
    }

    private void startActivity(int code) {
        // An unknown code leaves intent null, and nothing is started.
        Intent intent = null;
        switch (code) {
            case ISSUE_GROUP_NOTICE:
                intent = new Intent(this, IssueGroupNoticeActivity.class);
                intent.putExtra("groupData", mGroupData);
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "=======111====" + requestCode);
        // Switches on resultCode, not requestCode, so the publish screen has to return 101 as its
        // result code to trigger the automatic refresh.
        switch (resultCode) {
            case ISSUE_GROUP_NOTICE:
                srl_refresh.autoRefresh();
                break;

        }
    }
}
