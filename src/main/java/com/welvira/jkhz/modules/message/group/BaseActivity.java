/*
 * Base screen class that fixes portrait orientation, adds each activity to a shared stack and runs
 * a fixed series of setup hooks in onCreate. A receiver for the "Disconnect" broadcast shows a
 * popup whose button clears the stored session id and restarts the login screen in a fresh task.
 * Two dialogs, a loading dialog and a hint dialog, are created lazily, dismissed after fixed
 * delays and torn down in onDestroy along with the receiver. Helpers cover analytics page
 * tracking, hiding the keyboard, phone calls and app-wide broadcasts.
 */
package com.welvira.jkhz.modules.message.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.utils.ChangeStatusBarColorUtil;

import com.welvira.jkhz.R;
import com.welvira.jkhz.comm.login.LoginActivity;
import com.welvira.jkhz.define.CustomDialog;
import com.welvira.jkhz.define.HintDialog;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.define.popup.DisconnectWindow;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import popupview.PopupMenuView;

public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    private long first = 0;
    protected Dialog dialog;
    public boolean isPermission;
    /**
     * Created in onCreate for subclasses to use; nothing in this class shows or dismisses it.
     */
    protected Dialog mLoadingDialog;

    /**
     * Null means no hint is showing, and the show methods rely on that to avoid stacking a second
     * hint.
     */
    private Dialog hitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = CustomDialog.createLoadSuccessDialog(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        /**友盟消息推送*/
        PushAgent.getInstance(this).onAppStart();
        // onDestroy removes this activity from the same stack through finishActivity.
        AppManager.getAppManager().addActivity(this);//加入任务栈
        // Order matters: loadLayout must set the content view before ButterKnife binds fields, and
        // getIntents, requestPermission, initViews, setViewContents, setLogic and initEvents then
        // run in that order on bound views.
        loadLayout();
        ButterKnife.bind(this);
        getIntents();
        requestPermission();
        initViews();
        setViewContents();
        setLogic();
        initEvents();
        // Each live instance registers its own receiver, so one "Disconnect" broadcast shows a
        // popup in every activity that has not yet been destroyed.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                initPop(intent);

            }
        };
        IntentFilter localIntentFilter = new IntentFilter("Disconnect");
        registerReceiver(mReceiver, localIntentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The page name is the concrete subclass name, so each subclass is tracked as its own
        // page, and onPause ends the same name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    private BroadcastReceiver mReceiver;
    /**
     * Replaced on every Disconnect broadcast; the click listener dismisses whichever window the
     * field holds at click time.
     */
    private PopupWindow mWindow;
    public void initPop(Intent intent){
        mWindow = new DisconnectWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindow.dismiss();
                // Clearing the session id logs the user out, and the flags below discard the whole
                // task so Back cannot return here.
                SharePrefUtils.getInstance().setSessionId("");
                Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                intent.putExtra("EXIT", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
        mWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_VERTICAL | Gravity.CENTER, 0, 0);
    }


    public abstract void loadLayout();

    /**
     * Declared for subclasses, but this class never calls it or initDatas.
     */
    public abstract void setAdapters(int Type);

    public abstract void setLogic();

    /**
     * This hook and the three below have empty defaults, so subclasses override only the ones they
     * need.
     */
    public void requestPermission() {

    }

    public void getIntents() {
    }

    public void initViews() {
    }

    public void setViewContents() {
    }

    public abstract void initDatas();

    public abstract void initEvents();


    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // and the catch only prints that case.
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            if (hitDialog != null) {
                hitDialog.dismiss();
                hitDialog = null;
            }
            AppManager.getAppManager().finishActivity(this);
            unregisterReceiver(mReceiver);
            super.onDestroy();
        }catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }


    /**
     * Reuses one loading dialog, so a second call while it exists shows it again instead of
     * creating another.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = CustomDialog.createLoadingDialog(this, "正在加载中...");
            dialog.show();// 打开Loading
        } else {
            dialog.show();// 打开Loading
        }
    }

    public void closeDialog() {
        if (dialog != null) {
            delayShows(0);
        }
    }

    /**
     * If a hint is already showing, the call does nothing and the new message is not shown;
     * otherwise the hint closes about 1.5 s later.
     */
    public void showDelayHintDialog(String hintMessage, int type) {
        if (hitDialog == null) {
            hitDialog = HintDialog.createHintDialog(this, hintMessage, type);
            hitDialog.show();// 打开Dialog
            delayShow(0);
        }
    }

    /**
     * Same guard as above, but the hint stays until closeHintDialog or onDestroy.
     */
    public void showHintDialog(String hintMessage, int type) {
        if (hitDialog == null) {
            hitDialog = HintDialog.createHintDialog(this, hintMessage, type);
            hitDialog.show();// 打开Dialog
        }
    }


    public void closeHintDialog() {
        if (hitDialog != null) {
            hitDialog.dismiss();
            hitDialog = null;
        }
    }


    /**
     * The seconds argument is not read and the delay is fixed at 1500 ms; new Handler() binds to
     * the calling thread's looper, so call from the UI thread.
     */
    public void delayShow(int seconds) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Covers a hint that closeHintDialog already closed before the timer fired.
                if (hitDialog != null) {
                    hitDialog.dismiss();
                    hitDialog = null;
                }
            }
        }, 1500);
    }

    /**
     * Fixed 600 ms delay whatever the argument; nulling the field makes the next showDialog build
     * a fresh dialog.
     */
    public void delayShows(int seconds) {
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
     * The View parameter is not read; the keyboard is hidden from whichever view has focus, and
     * nothing happens if no view has focus.
     */
    public void hideSoftware(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void hideSoftware() {
        hideSoftware(null);
    }

    private void hintKbOne() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 打电话
     */
    public void callToService(final String phoneString) {

        Intent intent = new Intent();
        // The CALL action dials at once instead of opening the dialer, so it needs the call-phone
        // permission; for example, "123" becomes the URI tel:123.
        intent.setAction("android.intent.action.CALL");
        Uri uri = Uri.parse("tel:" + phoneString);
        intent.setData(uri);
        startActivity(intent);

    }

    protected void callToService() {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the fixed
        // number.
        String str = TextUtils.isEmpty(SharePrefUtils.getInstance().getPhone()) ? "400-000-0000" : SharePrefUtils.getInstance().getPhone();
        callToService(str);
    }

    public void goBack(final Activity activity, TitleStyleView mTitleStyleView) {
        LogUtils.i("--------goBack---");
        // Back finishes the activity passed in, which may be a different activity from this one.
        mTitleStyleView.setOnGobackListener(() -> AppManager.getAppManager().finishActivity(activity));
    }

    /**
     * 通知影响力刷新
     */
    public void sendRefreshImpactBroadcast() {
        Intent intent = new Intent();
        // Receivers only get these broadcasts if their filters match the action string exactly.
        intent.setAction("com.jkhz.impact");
        this.sendBroadcast(intent);
    }

    /**
     * 发送好友列表更新通知商友
     */
    public void sendFriendBroadcast() {
        final Intent intent = new Intent();
        intent.setAction("friend");
        intent.putExtra("friend", "friend");
        sendBroadcast(intent);
    }

    /**
     * 发送商友动态更新通知
     */
    public void sendDynamicBroadcast() {
        final Intent intent = new Intent();
        intent.setAction("BUSDYNA");
        sendBroadcast(intent);
    }

    protected void setTabarColor() {
        ChangeStatusBarColorUtil.compat(this, getResources().getColor(R.color.toolbar_right_text));
    }

    @NonNull
    public PopupMenuView getPopupMenuView(int resMenuItemID, int resMenuID) {
        final PopupMenuView menuView =
                new PopupMenuView(this, resMenuID);
        menuView.inflate(resMenuItemID, new MenuBuilder(this));
        menuView.setSites(3, 1, 0, 2);
        menuView.setOrientation(LinearLayout.VERTICAL);
        return menuView;
    }

    public void showSnackBar(View view,String msg){
        // Shows a short Toast rather than a Snackbar, using the view only for its context.
        Toast toast=Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
