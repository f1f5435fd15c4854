/*
 * Abstract base for fragments. It builds the root view by inflating a StatusLayout, adds the
 * subclass content into it and binds that content with ButterKnife. It also creates a loading
 * dialog, then calls the subclass hooks in lifecycle order. For lazy loading, lazyLoad runs once,
 * the first time the fragment is seen as visible, through either setUserVisibleHint or
 * onViewCreated. The class also reuses a single toast, dims the activity window, and shows a popup
 * that places a phone call.
 */
package com.welvira.jkhz.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.rxlife.RxFragment;
import com.welvira.jkhz.define.CustomDialog;
import com.welvira.jkhz.define.StatusLayout;
import com.welvira.jkhz.define.popup.ReportWindow;
import com.welvira.jkhz.utils.SharePrefUtils;

/**
 * description：Fragment 基类
 */
public abstract class AbsFragment<T extends BasePresenter> extends RxFragment implements BaseView {

    /**
     * Static and reassigned in each onAttach, so every instance logs with the simple name of the
     * subclass attached most recently.
     */
    public static String TAG = "";
    /**
     * Set only by setUserVisibleHint once the layout exists; onViewCreated checks it so visibility
     * is not reported twice.
     */
    private boolean hasCreateView;
    /**
     * Holds the last reported visibility, so a hidden change is reported only after a visible one.
     */
    private boolean isFragmentVisible;
    public Activity mActivity;
    public StatusLayout mStatusLayout;     // 顶层容器
    protected Dialog mLoadingDialog;
    protected Unbinder mUnBinder;
    protected T mPresenter;
    private ReportWindow reportWindow;
    protected abstract int getContentViewID();
    protected abstract void setLogic();  // 处理业务逻辑，状态恢复等操作
    protected abstract void initEvent();  // 添加按钮各种事件监听
    protected abstract void initView(View rootView, LayoutInflater inflater);  //控件添加
    protected abstract void initLoaderManager();
    protected abstract void lazyLoad();
    protected abstract void setAdapters();

    public String mRole = "1";  // 用户角色身份
    public int mCurrentPage = 1;
    public int mTotalPage = 1;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pagers can send the hint before onCreateView; until mStatusLayout exists the change is
        // ignored, and onViewCreated reports it instead.
        if (mStatusLayout == null) {
            return;
        }
        hasCreateView = true;
        if (isVisibleToUser) {
            Log.w(TAG, "========lazyLoad===== setUserVisibleHint ===== isFirstLoad : " + isFirstLoad);
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // Repeated false hints do nothing unless the fragment was reported visible.
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mActivity = this.getActivity();
        TAG = this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears only the visibility flags; isFirstLoad keeps its value, so lazyLoad is not
        // repeated.
        initVariable();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The return value is ignored; the needed result is the mStatusLayout field set inside.
        getStatusLayout(inflater, container);
        mLoadingDialog = CustomDialog.createLoadingDialog(getContext());
        Log.w(TAG, "========lazyLoad===== onCreateView ===== isFirstLoad : " + isFirstLoad);
        return mStatusLayout;
    }


    @NonNull
    private StatusLayout getStatusLayout(LayoutInflater inflater, ViewGroup container) {
        mStatusLayout = (StatusLayout) inflater.inflate(R.layout.activity_base, container, false);
        // With an ID of 0 no content is added, initView is not called and mUnBinder stays null.
        if (getContentViewID() != 0) {
            // Inflated with no parent, so its root layout params are dropped and replaced by
            // match_parent on both axes below.
            View content = inflater.inflate(getContentViewID(), null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mStatusLayout.addView(content, params);
            // Binding runs after the content is added so ButterKnife can find the content's views
            // under mStatusLayout.
            mUnBinder = ButterKnife.bind(this, mStatusLayout);
            initView(content, inflater);
        }
        return mStatusLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLoaderManager();  // 初始化加载任务管理者
        // Example: the hint is true before the view exists, so setUserVisibleHint returned early
        // and hasCreateView is still false; this path then reports visible. If the hint already
        // arrived after view creation, or the fragment is hidden, it stops here.
        if (hasCreateView || !getUserVisibleHint()) {
            return;
        }
        Log.w(TAG, "========lazyLoad===== onViewCreated ===== isFirstLoad : " + isFirstLoad);
        onFragmentVisibleChange(true);
        isFragmentVisible = true;

    }

    /**
     * fragment被调用后的响应方法
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setLogic and initEvent run after onViewCreated, so lazyLoad may already have run before
        // them.
        setLogic();
        initEvent();
    }

    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

    /**
     * 是否第一次加载
     */
    private boolean isFirstLoad = true;

    /**
     * 切换显示的时候执行
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.w("AbsFragment", "========BusinessManager===== isVisible : " + isVisible +
                " ===== isFirstLoad : " + isFirstLoad + " ======== " +
                "isResume : " + isResumed());

        if (!isVisible) {
            return;
        }
        // The flag is cleared before lazyLoad, so it runs at most once per instance; hiding never
        // resets it.
        if (isFirstLoad) {
            isFirstLoad = false;
            lazyLoad();
        }
    }


    /**
     * A single toast is reused, so a new message replaces the one on screen instead of queuing
     * behind it; gravity is set only when it is first created.
     */
    private Toast mToast;

    public void showSnackbarUtil(String message) {
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        } else {
            mToast.setText(message);
            mToast.show();
        }
    }

    protected void callToService(String tel) {
        // A null or empty number falls back to the phone number stored in shared preferences.
        if (TextUtils.isEmpty(tel)) {
            tel = SharePrefUtils.getInstance().getPhone();
        }
        Intent call = new Intent();
        // ACTION_CALL places the call directly rather than opening the dialer with the number
        // filled in.
        call.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + tel);
        call.setData(data);
        startActivity(call);
    }

    public void lightOn() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Reverses lightOff: full opacity and no dim flag.
        lp.alpha = 1f;
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    public void lightOff() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    public void initTelPopup(String tel) {
        // The window stays dimmed until the popup is clicked.
        lightOff();
        reportWindow = new ReportWindow(getContext(), 2, view -> {
            switch (view.getId()) {
                case R.id.tv_popup_cancel:
                    lightOn();
                    break;
                case R.id.tv_popup_call:
                    lightOn();
                    callToService(tel);
                    break;
            }
            // Any click, even on a view not matched above, restores brightness and dismisses the
            // popup; the field is set before any click can arrive.
            lightOn();
            reportWindow.dismiss();
        });
        // Shows the number as passed, even when empty, while callToService may dial the stored
        // fallback instead.
        reportWindow.setText(tel);
        //显示窗口
        reportWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
    }
}
