/*
 * Screen for the user's friend groups: it shows the list and lets the user add, rename, delete and
 * drag-reorder groups, or, when started with FLAG 1, pick one group and return it to the caller. A
 * ManagePresenter arrives through a loader. One shared ManageApi is given a numeric flag and
 * parameters, and then mPresenter.onStart() sends it. Replies come back through showMessage (the
 * list JSON), showSuccess or showErrorMessage. showSuccess sets isChange and reloads the list.
 * When the user leaves, an RxBus message with code 200 is posted if anything changed.
 */
package com.welvira.jkhz.modules.message.friend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.ManageAdapter;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.NormalDecoration;
import com.welvira.jkhz.define.SwipeMenuRecyclerView;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.popup.ManagePopupWindow;
import com.welvira.jkhz.define.popup.ReportWindow;
import com.welvira.jkhz.listener.OnItemClickListener;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.modules.message.api.ManageApi;
import com.welvira.jkhz.modules.message.bean.ManageGroupBean;
import com.welvira.jkhz.modules.message.presenter.ManagePresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import voice.swipe.PerItemTouchCallback;

public class ManageActivity extends AbsBaseActivity<ManagePresenter> implements LoaderManager.LoaderCallbacks<ManagePresenter>, View.OnClickListener, OnItemClickListener {
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.rl_add_group_manage)
    RelativeLayout rl_add_group_manage;
    @BindView(R.id.rv_manage_group)
    SwipeMenuRecyclerView rv_manage_group;

    private ManageAdapter mAdapter;
    /**
     * One request object serves every call. Each action overwrites its flag and fields before
     * onStart(), and values set for one request stay on it for later ones.
     */
    private ManageApi mApi;
    private ManagePopupWindow mManagePopupWindow;
    private ReportWindow mReportWindow;

    private boolean isAdd = true;// 判断是添加分组还是修改
    private String mEditId = "";// 需要修改的分组ID

    private List<ManageGroupBean.ListBean> mGroups = new ArrayList<>();// 显示数据
    private boolean isChange;// 是否有改变
    /**
     * Debounce handle for uploading a new order; it is cancelled on every drag step and in
     * onDestroy.
     */
    private Subscription mSortTimer;
    /**
     * Pending delayed reload after a successful change; it is cancelled in onDestroy.
     */
    private Subscription mRefreshTimer;
    private int mFlag = 0;// 0 修改分组；1：选择分组

    @Override
    protected void initLoaderManager() {
        // initLoader returns the existing loader with id 26 if there is one, so onLoadFinished is
        // where mPresenter and mApi get set up.
        getSupportLoaderManager().initLoader(26, null, this);
    }

    @Override
    protected void getIntents() {
        // Defaults to 0, the group-editing mode, when the caller passes no FLAG extra.
        mFlag = getIntent().getIntExtra("FLAG", 0);
    }

    @Override
    protected void setLogic() {
        if (1 == mFlag) {
            toolbar.setText(getString(R.string.modifyGroup));
        }
        setAdapters();
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                // The activity is finished before the event is posted, so listeners refresh their
                // groups only after this screen closes.
                AppManager.getAppManager().finishActivity(ManageActivity.this);
                if (isChange) {
                    RxBus.getDefault().post(new Message(200, "ManageActivity"));
                }
            }
        });

        rl_add_group_manage.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset so a late callback sees no pending change.
        isChange = false;
        // Unsubscribing drops a pending sort upload or reload, so neither calls the presenter
        // after destroy; a reorder made less than 3 s before leaving is not sent.
        if (mSortTimer != null) mSortTimer.unsubscribe();
        if (mRefreshTimer != null) mRefreshTimer.unsubscribe();
    }

    @Override
    protected void setAdapters() {
        rv_manage_group.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_manage_group.setHasFixedSize(true);
        mAdapter = new ManageAdapter(this, mGroups, this);
        rv_manage_group.setAdapter(mAdapter);
        mAdapter.setOnMoveListener(new ManageAdapter.OnMoveListener() {
            @Override
            public void onMove(int fromPosition, int toPosition) {
                // Swapping keeps mGroups in the same order as the rows, and getOrderIds later
                // reads that order.
                Collections.swap(mGroups, fromPosition, toPosition);// 交换数据
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                // Each move restarts the 3 s timer, so only one upload happens after dragging
                // stops: moves at 0 s, 1 s and 2 s give a single upload at 5 s.
                if (mSortTimer != null) mSortTimer.unsubscribe();
                mSortTimer = Observable.timer(3000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                // Flag 3 sends the full comma-joined id list in its current
                                // display order.
                                mApi.setFlag(3);
                                mApi.setIds(getOrderIds());
                                mPresenter.onStart();
                            }
                        });
            }
        });
        rv_manage_group.addItemDecoration(new NormalDecoration(LinearLayoutManager.VERTICAL, DensityUtils.dip2px(this, 1), DensityUtils.dip2px(this, 1), "#F1F6F9"));
        // Drag gestures go through PerItemTouchCallback with the adapter, and the adapter reports
        // moves back through the listener above.
        ItemTouchHelper helper = new ItemTouchHelper(new PerItemTouchCallback(mAdapter));
        helper.attachToRecyclerView(rv_manage_group);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_manage;
    }

    @Override
    public void showMessage(String json) {
        // Parses the whole reply; the list replaces mGroups in place because the adapter holds
        // that same list instance.
        ManageGroupBean manageGroupBean = JSONObject.parseObject(json, ManageGroupBean.class);
        List<ManageGroupBean.ListBean> list = manageGroupBean.getList();
        // A null or empty list leaves the current rows as they are rather than clearing them.
        if (null != list && list.size() > 0) {
            mGroups.clear();
            mGroups.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        showSnackbarUtil(msg);
    }

    @Override
    public Loader<ManagePresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<ManagePresenter>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new ManagePresenter(ManageActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<ManagePresenter> loader, ManagePresenter data) {
        mPresenter = data;
        // The view is attached and the API is set on the presenter before onStart(), which depends
        // on both.
        mPresenter.onViewAttached(this);
        mApi = new ManageApi();
        // Flag 0 is the first load of the group list.
        mApi.setFlag(0);
        mApi.setRxAppCompatActivity(this);
        ((ManagePresenter) mPresenter).setApi(mApi);
        mPresenter.onStart();
    }

    @Override
    public void onLoaderReset(Loader<ManagePresenter> loader) {
        mPresenter = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_group_manage:
                // Add mode with an empty name, so the edit field starts blank.
                isAdd = true;
                initEdit("");
                break;
            case R.id.tv_popup_cancel:
                mReportWindow.dismiss();
                lightOn();
                break;
            // Confirms a delete; the group id was already put on mApi in onClick(view, type,
            // position).
            case R.id.tv_popup_call:
                mReportWindow.dismiss();
                lightOn();
                mApi.setFlag(2);
                mPresenter.onStart();
                break;
            case R.id.tv_dialog_manage_cancel:
                mManagePopupWindow.dismiss();
                lightOn();
                break;
            case R.id.tv_dialog_manage_save:
                // The typed name is sent as-is; isAdd picks flag 1 for a new group or flag 4 with
                // mEditId for a rename.
                mManagePopupWindow.dismiss();
                mApi.setName(mManagePopupWindow.getEditText().getText().toString());
                if (isAdd) {
                    mApi.setFlag(1);
                } else {
                    mApi.setFlag(4);
                    mApi.setId(mEditId);
                }
                mPresenter.onStart();
                lightOn();
                break;
        }
    }

    private void initEdit(String name) {
        // A new popup is built each time. lightOff dims the screen here, and each dismiss path
        // calls lightOn to undo it.
        mManagePopupWindow = new ManagePopupWindow(this, this);
        mManagePopupWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
        if (!TextUtils.isEmpty(name)) {
            mManagePopupWindow.getEditText().setText(name);
        }
        lightOff();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Row taps act only in selection mode. They return name and id with setResult(-1), which
        // is Activity.RESULT_OK, and then close.
        if (1 == mFlag) {
            String name = mGroups.get(position).getName();
            String id = mGroups.get(position).getId();
            Intent intent = new Intent();
            intent.putExtra("groupName", name);
            LogUtils.i("post id = " + id);
            intent.putExtra("id", id);
            setResult(-1, intent);
            AppManager.getAppManager().finishActivity(this);
        }
    }

    @Override
    public void onClick(View view, int type, int position) {
        // Swipe-menu buttons: type 1 opens the rename popup with the current name, and any other
        // type asks to confirm a delete.
        mEditId = mGroups.get(position).getId();
        if (1 == type) {
            isAdd = false;
            initEdit(mGroups.get(position).getName());
        } else {
            mApi.setId(mEditId);
            initDelete();
            rv_manage_group.smoothCloseMenu();// 关闭响应item菜单
        }
    }

    private void initDelete() {
        mReportWindow = new ReportWindow(this, 2, this);
        mReportWindow.setText(getString(R.string.deleteGroup));
        mReportWindow.setBottomRightText(getString(R.string.ok));
        mReportWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
        lightOff();
    }

    /**
     * 根据序号拼接id序列
     *
     * @return IDs
     */
    private String getOrderIds() {
        // Ids are joined with commas and the trailing comma is removed: ids 3, 7, 9 give "3,7,9,",
        // which becomes "3,7,9". A single id "7" gives "7". An empty list leaves length 0, so
        // nothing is deleted and "" is returned.
        StringBuilder sb = new StringBuilder();
        for (ManageGroupBean.ListBean bean : mGroups) {
            String id = bean.getId();
            sb.append(id).append(",");
        }
        if (sb.length() - 1 > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    /**
     * 成功之后刷新
     */
    public void showSuccess(String msg) {
        showSnackbarUtil(msg);
        // Marks that the caller must refresh when this screen is left.
        isChange = true;
        // After 500 ms the list reloads with flag 0 and no progress indicator, so the rows show
        // the server's state after the add, rename, delete or reorder.
        mRefreshTimer = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mApi.setFlag(0);
                        mApi.setShowProgress(false);
                        mPresenter.onStart();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Uses the same exit path as the toolbar back button, posting code 200 only if a change
        // succeeded.
        super.onBackPressed();
        AppManager.getAppManager().finishActivity(this);
        if (isChange) {
            RxBus.getDefault().post(new Message(200, "ManageActivity"));
        }
    }
}
