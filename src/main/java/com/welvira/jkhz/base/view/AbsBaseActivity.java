/*
 * Base activity for the app's screens. onCreate wraps the subclass layout in a StatusLayout, binds
 * ButterKnife views, creates a loading dialog, registers a connectivity receiver, then calls the
 * subclass hooks in a fixed order; onDestroy releases each of these. The remaining methods are
 * helpers the screens share: a reused toast, runtime permission requests routed to one listener,
 * phone calls, window dimming, delayed finishing, status bar colour and a broadcast. As an
 * RxAppCompatActivity it also offers bindToLifecycle for requests its subclasses make.
 */
package com.welvira.jkhz.base.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.rxlife.RxAppCompatActivity;
import com.welvira.jkhz.define.CustomDialog;
import com.welvira.jkhz.define.StatusLayout;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.listener.NetWorkListener;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.service.NetWorkReceiver;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.StatusColorUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * description：Activity 基类
 */
public abstract class AbsBaseActivity<T extends BasePresenter> extends RxAppCompatActivity
        implements BaseView, NetWorkListener {

    /**
     * Static, so it holds the simple class name of whichever activity last ran onCreate, not
     * necessarily this one.
     */
    public static String TAG = "";
    public Context mContext;
    /**
     * Stays null when getContentViewID returns 0, because then no layout is inflated.
     */
    public StatusLayout mStatusLayout;     // 顶层容器
    protected Dialog mDialog;
    protected Unbinder mUnBinder;
    public T mPresenter;
    private NetWorkReceiver mNetWorkReceiver;
    /**
     * Kept so that onRequestPermissionsResult ignores other request codes; each new
     * performRequestPermissions call replaces both this and the listener.
     */
    private int mRequestCode;
    private PermissionsResultListener mPermissionsResultListener;

    public int mCurrentPage = 1;
    public int mTotalPage = 1;

    /**
     * Return 0 to skip inflating and binding a layout.
     */
    protected abstract int getContentViewID();

    protected abstract void initLoaderManager();  // 初始化加载任务管理者

    protected abstract void getIntents();  // 获取传入的数据

    protected abstract void setLogic();  // 处理业务逻辑，状态恢复等操作

    protected abstract void initEvent();  // 添加按钮各种事件监听

    protected abstract void setAdapters();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = this.getClass().getSimpleName();
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        // The content is inflated with mStatusLayout as parent only to get its layout params
        // (attach false), then added so it fills the container, and the StatusLayout becomes the
        // content view.
        if (getContentViewID() != 0) {
            mStatusLayout = (StatusLayout) getLayoutInflater().inflate(R.layout.activity_base, null);
            View content = getLayoutInflater().inflate(getContentViewID(), mStatusLayout, false);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mStatusLayout.addView(content, params);
            setContentView(mStatusLayout);
            // Binding happens after setContentView, because ButterKnife finds views in the
            // activity's window.
            mUnBinder = ButterKnife.bind(this);
        }
        // Created for every activity, with or without a layout, and dismissed in onDestroy if it
        // is showing.
        mDialog = CustomDialog.createLoadingDialog(this);
        mNetWorkReceiver = new NetWorkReceiver(this);
        registerReceiver(mNetWorkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The hooks run in this fixed order after the views exist and are bound, so each hook can
        // use the views and whatever the earlier hooks prepared.
        initLoaderManager();
        getIntents();
        setLogic();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; a receiver left registered after
        // destroy would keep the activity in memory.
        unregisterReceiver(mNetWorkReceiver);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        AppManager.getAppManager().removeActivity(this);
        // super.onDestroy runs last; in RxAppCompatActivity it ends the lifecycle-bound streams.
        super.onDestroy();
    }

    /**
     * 网络可用，子类按需重写
     */
    @Override
    public void onAvailable(Network network) {
    }

    /**
     * 网络断开，子类按需重写
     */
    @Override
    public void onLost(Network network) {
    }

    private Toast mToast;

    /**
     * Reuses one Toast, so quick successive messages replace the text shown rather than queueing
     * new toasts.
     */
    public void showSnackbarUtil(String message) {
        if (mToast == null) {
            mToast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(message);
        }
        mToast.show();
    }

    /**
     * 请求权限，已有权限或系统低于 6.0 时直接回调 onPermissionGranted
     *
     * @param desc 用户曾拒绝时向其说明的理由
     */
    public void performRequestPermissions(String desc, final String[] permissions, final int requestCode,
                                          PermissionsResultListener listener) {
        mRequestCode = requestCode;
        mPermissionsResultListener = listener;
        boolean granted = true;
        boolean rationale = false;
        // rationale becomes true if any missing permission needs an explanation. For example, with
        // one permission granted and one denied before, and desc not empty, the explanation dialog
        // is shown; with desc empty, the system prompt is requested directly.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            }
        }
        // granted stays true for an empty permissions array, so the listener hears about the grant
        // at once.
        if (granted) {
            listener.onPermissionGranted();
        } else if (rationale && !TextUtils.isEmpty(desc)) {
            // Confirming asks the system for the permissions; cancelling reports a denial without
            // asking.
            new AlertDialog.Builder(this)
                    .setMessage(desc)
                    .setPositiveButton("确定", (dialog, which) -> ActivityCompat.requestPermissions(this, permissions, requestCode))
                    .setNegativeButton("取消", (dialog, which) -> listener.onPermissionDenied())
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, or arriving when no listener is set, go only to the
        // superclass.
        if (requestCode != mRequestCode || mPermissionsResultListener == null) {
            return;
        }
        // One denial makes the whole request denied; an empty grantResults array passes the loop
        // and reports a grant.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                mPermissionsResultListener.onPermissionDenied();
                return;
            }
        }
        mPermissionsResultListener.onPermissionGranted();
    }

    public void hideSoftware(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the window token of whichever view has focus; if no view has focus, the keyboard is
        // left as it is.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 打电话，号码为空时打客服电话
     */
    public void callToService(String tel) {
        // A null or empty number falls back to the phone number stored in SharePrefUtils.
        if (TextUtils.isEmpty(tel)) {
            tel = SharePrefUtils.getInstance().getPhone();
        }
        // ACTION_CALL places the call without the dialer's confirmation and needs the CALL_PHONE
        // permission to have been granted.
        Intent call = new Intent(Intent.ACTION_CALL);
        call.setData(Uri.parse("tel:" + tel));
        startActivity(call);
    }

    public void call(String tel) {
        callToService(tel);
    }

    /**
     * Alpha 1 with FLAG_DIM_BEHIND cleared reverses lightOff.
     */
    public void lightOn() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Lowers the window alpha to 0.4 and sets FLAG_DIM_BEHIND.
     */
    public void lightOff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Only sets the listener; the activity is finished when the title view fires its go-back
     * event.
     */
    public void goBack(final Activity activity, TitleStyleView titleStyleView) {
        titleStyleView.setOnGobackListener(() -> AppManager.getAppManager().finishActivity(activity));
    }

    /**
     * 稍后关闭页面，留出提示的时间
     */
    public void delayFinishActivity(final Activity activity) {
        // Observable.timer waits on RxJava's computation scheduler, and observeOn moves the finish
        // to the main thread 1500 ms later.
        Observable.timer(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> AppManager.getAppManager().finishActivity(activity));
    }

    /**
     * 状态栏颜色
     */
    public void setTitleStateColor(int colorId) {
        // colorId is a colour resource id; it is resolved to an ARGB value before being passed on.
        StatusColorUtils.compatI(this, ContextCompat.getColor(this, colorId));
    }

    /**
     * 发送商友动态更新通知
     */
    public void sendDynamicBroadcast() {
        // Sends an implicit broadcast with the action BUSDYNA and no extras to every receiver
        // registered for that action.
        Intent intent = new Intent();
        intent.setAction("BUSDYNA");
        sendBroadcast(intent);
    }
}
