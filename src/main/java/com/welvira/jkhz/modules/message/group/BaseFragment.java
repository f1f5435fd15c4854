/*
 * Base fragment with lazy loading: lazyLoad runs from onCreateView once isPrepared is set, and
 * again each time the fragment becomes visible. Subclasses check isPrepared, isVisible and
 * isFirstLoad to decide whether to fetch, and they supply their view through inflateLayout, which
 * runs after that first lazyLoad. The class also reports page start and end to analytics, shows
 * one loading dialog that closes after a delay, and offers the same call and broadcast helpers as
 * the activity base.
 */
package com.welvira.jkhz.modules.message.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvira.jkhz.define.CustomDialog;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {
    protected boolean isVisible = false;
    protected boolean isPrepared = false;// 这个变量的作用是判断view是否已经初始化了
    /**
     * Starts true and is never changed in this class, so subclasses must clear it themselves.
     */
    protected boolean isFirstLoad = true;// 是否第一次加载数据
    protected Activity activity;
    private Dialog dialog;
    public static final String TAG = "BaseFragment";
    protected Dialog mLoadingDialog;

    public abstract View inflateLayout(LayoutInflater inflater, ViewGroup container);

    public abstract void setAdapters();

    protected abstract void lazyLoad();

    public abstract void setLogic();

    public abstract void initDatas();

    public abstract void initEvents();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存Fragment状态
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInVisible();
        }
        super.setUserVisibleHint(isVisible);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created once for each fragment instance; later onCreateView calls keep the existing
        // dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = CustomDialog.createLoadSuccessDialog(getActivity());
        }
        activity = getActivity();
        isPrepared = true;
        // lazyLoad runs before inflateLayout, so the fragment's view does not exist yet at this
        // point.
        lazyLoad();

        return inflateLayout(inflater, container);
    }

    public void initViews(View view) {
    }

    protected void onInVisible() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    /**
     * Unlike the activity version, calling this while the dialog exists does nothing and does not
     * show it again.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = CustomDialog.createLoadingDialog(getActivity(), "正在加载中...");
            dialog.show();// 打开Loading
        }
    }

    public void closeDialog() {
        if (dialog != null) {
            delayShow(0);
        }
    }

    /**
     * Always dismisses after 600 ms whatever the seconds argument is; nulling the field lets
     * showDialog build a new dialog.
     */
    public void delayShow(int seconds) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        }, 600);
    }

    /**
     * 打电话
     */
    protected void callToService(final String phoneString) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.CALL");
        Uri uri = Uri.parse("tel:" + phoneString);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Falls back to the fixed number when the stored phone is null or empty.
     */
    protected void callToService() {
        String str = TextUtils.isEmpty(SharePrefUtils.getInstance().getPhone()) ? "400-000-0000" : SharePrefUtils.getInstance().getPhone();
        callToService(str);
    }

    /**
     * 通知影响力刷新
     */
    public void sendRefreshImpactBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.jkhz.impact");
        // getActivity() returns null once the fragment is detached, so call this only while it is
        // attached.
        getActivity().sendBroadcast(intent);
    }
}
