/*
 * Builds the settings menu. Most rows open another screen, with two exceptions: the cache row
 * clears disk and in-memory image caches in place, and the exit button asks for confirmation
 * before logging out. The account and password rows choose their destination from the stored
 * mobile number and password, so the same tap can lead to different screens depending on what the
 * account has set up. The cache size label is filled once at setup and refreshed after clearing.
 * The account row's mobile number is refreshed on every resume.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.GuideActivity;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.popup.ExitWindow;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.manager.DataCleanManager;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.bumptech.glide.Glide;

/**
 * 功能描述: 设置
 */
public class SettingActivity extends AbsBaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.rl_setting_account)
    CommItemStyle rl_setting_account;
    @BindView(R.id.rl_setting_password)
    CommItemStyle rl_setting_password;
    @BindView(R.id.rl_setting_pay)
    CommItemStyle rl_setting_pay;
    @BindView(R.id.rl_setting_privacy)
    CommItemStyle rl_setting_privacy;
    @BindView(R.id.rl_setting_notify)
    CommItemStyle rl_setting_notify;
    @BindView(R.id.rl_setting_cache)
    CommItemStyle rl_setting_cache;
    @BindView(R.id.rl_setting_feedback)
    CommItemStyle rl_setting_feedback;
    @BindView(R.id.rl_setting_about)
    CommItemStyle rl_setting_about;
    @BindView(R.id.btn_setting_exit)
    Button btn_setting_exit;

    /**
     * The confirmation popup. It is kept in a field so its own click listener can dismiss it.
     */
    private ExitWindow mExitWindow;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {
        showCacheSize();
    }

    /**
     * Runs each time the user returns to this screen, so a number bound on another screen appears
     * without reopening settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        rl_setting_account.setRight2Text(SharePrefUtils.getInstance().getMobile());
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(SettingActivity.this);
            }
        });
        rl_setting_account.setOnClickListener(this);
        rl_setting_password.setOnClickListener(this);
        rl_setting_pay.setOnClickListener(this);
        rl_setting_privacy.setOnClickListener(this);
        rl_setting_notify.setOnClickListener(this);
        rl_setting_cache.setOnClickListener(this);
        rl_setting_feedback.setOnClickListener(this);
        rl_setting_about.setOnClickListener(this);
        btn_setting_exit.setOnClickListener(this);
    }

    @Override
    protected void setAdapters() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    private void showCacheSize() {
        rl_setting_cache.setRight2Text(DataCleanManager.getTotalCacheSize(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Read on every click, although only the account and password rows use them.
        String mobile = SharePrefUtils.getInstance().getMobile();
        String password = SharePrefUtils.getInstance().getPassWord();
        switch (v.getId()) {
            case R.id.rl_setting_account://账号与绑定
                // Account row choices: with neither mobile nor password stored, ResetPwdActivity
                // opens with FLAG 1. With only the mobile missing, BindMobileActivity opens. With
                // any stored mobile, AffirmActivity opens.
                if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(password)) {
                    intent = new Intent(this, ResetPwdActivity.class);
                    intent.putExtra("FLAG", 1);
                } else if (TextUtils.isEmpty(mobile)) {
                    intent = new Intent(this, BindMobileActivity.class);
                } else {
                    intent = new Intent(this, AffirmActivity.class);
                }
                break;
            case R.id.rl_setting_password://登录密码
                // Password row choices: with no stored password, ResetPwdActivity opens with FLAG
                // 1 if no mobile is stored and FLAG 0 otherwise. With a stored password,
                // AffirmActivity opens with TAG 1.
                if (TextUtils.isEmpty(password)) {
                    intent = new Intent(this, ResetPwdActivity.class);
                    intent.putExtra("FLAG", TextUtils.isEmpty(mobile) ? 1 : 0);
                } else {
                    intent = new Intent(this, AffirmActivity.class);
                    intent.putExtra("TAG", 1);
                }
                break;
            case R.id.rl_setting_pay://支付密码
                intent = new Intent(this, SettingPayPasswordActivity.class);
                break;
            case R.id.rl_setting_privacy:
                intent = new Intent(this, PrivacyActivity.class);
                break;
            case R.id.rl_setting_notify:
                intent = new Intent(this, NotifyActivity.class);
                break;
            case R.id.rl_setting_cache://清除缓存
                // Clears the stored caches and Glide's memory cache, then recomputes the label so
                // it shows what remains.
                DataCleanManager.clearAllCache(this);
                Glide.get(this).clearMemory();
                showCacheSize();
                showSnackbarUtil("缓存已清除!");
                break;
            case R.id.rl_setting_feedback:
                intent = new Intent(this, FeedBackActivity.class);
                break;
            case R.id.rl_setting_about:
                intent = new Intent(this, AboutActivity.class);
                break;
            case R.id.btn_setting_exit:
                showExitWindow();
                break;
        }
        // Only the cache and exit branches leave intent null, and neither starts a screen.
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void showExitWindow() {
        // Dims the screen while the popup is shown. The dismiss listener restores it however the
        // popup closes, including when logout dismisses it.
        lightOff();
        mExitWindow = new ExitWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExitWindow.dismiss();
                // Any click inside the popup closes it. Only the view with id tv_popup_call goes
                // on to log out.
                if (v.getId() == R.id.tv_popup_call) {
                    logout();
                }
            }
        });
        mExitWindow.setText("确定退出当前账号?");
        mExitWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lightOn();
            }
        });
        mExitWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * 退出登录：断开IM，清除登录信息，回到引导页
     */
    private void logout() {
        // Logout steps: end the IM session, mark it as not logged in, store an empty session id,
        // then open the guide screen with flag 2.
        LoginImManager.getInstance().loginOut();
        LoginImManager.getInstance().setLoginSuccess(false);
        SharePrefUtils.getInstance().setSessionId("");
        Intent intent = new Intent(this, GuideActivity.class);
        intent.putExtra("flag", 2);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so back cannot
        // return to a logged-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
