/*
 * Runs a phone-verification form in two modes chosen by the FLAG extra: 1 binds a mobile number
 * and sets a password, and any other value resets the password for the stored number. The verify
 * button checks the number, starts a 60-second countdown and requests a code. The done button
 * checks number, code and password, then sends a reset or bind. Both requests share one
 * RegisterApi whose flag is set before each send and read back in onNext and onError to tell the
 * replies apart. A successful reset or bind saves the credentials and closes the screen.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.login.RegisterApi;
import com.welvira.jkhz.define.PasswordEditText;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.modules.person.bean.DefaultBean;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.JudgeMobileUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 功能描述: 重置登录密码（FLAG = 1 时为第三方账号绑定手机号并设置密码）
 */
public class ResetPwdActivity extends AbsBaseActivity implements HttpOnNextListener {

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.tv_bind_mobile_hint)
    TextView tv_bind_mobile_hint;
    @BindView(R.id.til_register_username_wrapper)
    TextInputLayout til_register_username_wrapper;
    @BindView(R.id.et_userName)
    EditText et_userName;
    @BindView(R.id.til_register_verify_wrapper)
    TextInputLayout til_register_verify_wrapper;
    @BindView(R.id.et_verify)
    EditText et_verify;
    @BindView(R.id.tv_verify)
    TextView tv_verify;
    @BindView(R.id.til_register_password_wrapper)
    TextInputLayout til_register_password_wrapper;
    @BindView(R.id.et_passWord)
    PasswordEditText et_passWord;
    @BindView(R.id.btn_bind_mobile_done)
    Button btn_bind_mobile_done;

    /**
     * 1 selects bind mode; any other value, including the default 0 when the extra is absent,
     * selects reset mode.
     */
    private int mFlag = 0;
    /**
     * One request object is reused for the code, reset and bind requests. Its flag is set to 1 for
     * a code, 3 for a reset and 4 for a bind, and that flag is how the replies are told apart.
     */
    private RegisterApi mApi;
    private HttpManager mHttpManager;
    /**
     * The running countdown, kept so a new code request, a failed code request or onDestroy can
     * stop it.
     */
    private Subscription mSubscription;
    /**
     * Captured when the reset or bind request is sent, so onNext saves the values that were
     * actually submitted rather than whatever the fields hold later.
     */
    private String mMobile = "", mPassword = "";

    @Override
    protected int getContentViewID() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {
        mFlag = getIntent().getIntExtra("FLAG", 0);
    }

    @Override
    protected void setLogic() {
        // In bind mode the number field starts empty for the user to fill; in reset mode it is
        // prefilled with the stored mobile.
        if (1 == mFlag) {
            toolbar.setText("绑定手机号");
            tv_bind_mobile_hint.setText(R.string.inputBind);
            tv_bind_mobile_hint.setVisibility(View.VISIBLE);
        } else {
            toolbar.setText("重置密码");
            tv_bind_mobile_hint.setVisibility(View.GONE);
            et_userName.setText(SharePrefUtils.getInstance().getMobile());
        }
        til_register_username_wrapper.setHint(getString(R.string.user_name));
        til_register_password_wrapper.setHint(getString(R.string.user_password));
        til_register_password_wrapper.setCounterEnabled(true);
        mApi = new RegisterApi();
        mHttpManager = new HttpManager(this, this);
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(ResetPwdActivity.this);
            }
        });
        // throttleFirst passes only the first tap in each one-second window, so a double tap
        // cannot send two code requests.
        RxView.clicks(tv_verify).throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> getVeriCode());
        btn_bind_mobile_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptReset();
            }
        });
    }

    @Override
    protected void setAdapters() {

    }

    /**
     * 获取验证码
     */
    private void getVeriCode() {
        String mobile = et_userName.getText().toString().trim();
        til_register_username_wrapper.setError(null);
        if (TextUtils.isEmpty(mobile) || !JudgeMobileUtils.isMobileNO(mobile)) {
            til_register_username_wrapper.setError(getString(R.string.inputCorrectPhoneNum));
            requestFocus(et_userName);
            return;
        }
        // Stops a countdown that is still running, so two timers never write to the button at
        // once.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) mSubscription.unsubscribe();
        // interval ticks 0, 1, 2, ... once a second on a background scheduler. take(61) keeps 0
        // through 60, and the map turns them into 60 down to 0. The label therefore counts 60 to
        // 0, and onCompleted restores the button right after the 0 tick, about 60 seconds in.
        // doOnSubscribe disables and greys the button at once, and observeOn moves the ticks to
        // the main thread before they touch the label.
        mSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(aLong -> 60 - aLong)
                .doOnSubscribe(() -> {
                    tv_verify.setEnabled(false);
                    tv_verify.setTextColor(ContextCompat.getColor(ResetPwdActivity.this, R.color.login_account_hint));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        reset();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        tv_verify.setText(String.format("%s秒后重新获取", aLong));
                    }
                });
        // The countdown starts before this request is sent; if the request fails while the flag is
        // still 1, onError stops the countdown.
        mApi.setFlag(1);
        mApi.setShowProgress(false);
        mApi.setType(1 == mFlag ? "2" : "1");
        mApi.setUsername(mobile);
        mHttpManager.doHttpActivityDealWithNo(mApi);
    }

    /**
     * 重置密码 / 绑定手机并设置密码
     */
    private void attemptReset() {
        String mobile = et_userName.getText().toString().trim();
        String verify = et_verify.getText().toString().trim();
        String password = et_passWord.getText().toString();
        til_register_username_wrapper.setError(null);
        til_register_verify_wrapper.setError(null);
        til_register_password_wrapper.setError(null);
        // Only the first failing check is reported and focused. The code must be exactly 6
        // characters after trimming. The password is not trimmed and must be longer than 5
        // characters, so "12345" fails and "123456" passes.
        if (TextUtils.isEmpty(mobile) || !JudgeMobileUtils.isMobileNO(mobile)) {
            til_register_username_wrapper.setError(getString(R.string.inputCorrectPhoneNum));
            requestFocus(et_userName);
        } else if (TextUtils.isEmpty(verify) || verify.length() != 6) {
            til_register_verify_wrapper.setError(getString(R.string.user_verify_error));
            requestFocus(et_verify);
        } else if (TextUtils.isEmpty(password) || password.length() <= 5) {
            til_register_password_wrapper.setError(getString(R.string.user_password_short));
            requestFocus(et_passWord);
        } else {
            mMobile = mobile;
            mPassword = password;
            mApi.setFlag(1 == mFlag ? 4 : 3);
            mApi.setShowProgress(true);
            mApi.setUsername(mobile);
            mApi.setVerifyCode(verify);
            mApi.setPassword(password);
            mHttpManager.doHttpActivityDealWithNo(mApi);
        }
    }

    /**
     * Makes the field focusable before requesting focus, because Android ignores requestFocus on a
     * view that cannot take focus.
     */
    private void requestFocus(EditText et) {
        et.setFocusable(true);
        et.requestFocus();
        et.setFocusableInTouchMode(true);
    }

    private void reset() {
        tv_verify.setText(getResources().getString(R.string.getAgain));
        tv_verify.setEnabled(true);
        tv_verify.setTextColor(ContextCompat.getColor(this, R.color.toolbar_right_text));
    }

    @Override
    public void showMessage(String json) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void onNext(String result, String method) {
        LogUtils.i(TAG, "=====onNext===== flag : " + mApi.getFlag());
        // A reply while the flag is 1 belongs to the code request. Its JSON message is shown, and
        // nothing is saved or closed.
        if (1 == mApi.getFlag()) {
            DefaultBean bean = new Gson().fromJson(result, DefaultBean.class);
            showSnackbarUtil(bean.getMessage());
            return;
        }
        SharePrefUtils.getInstance().setUserPassword(mPassword);
        if (4 == mApi.getFlag()) {
            showSnackbarUtil("绑定成功!");
            SharePrefUtils.getInstance().setMobile(mMobile);
            // After a bind, other parts of the app are told in two ways: an RxBus event with code
            // 200 and tag AffirmActivity, and an EDITINFO broadcast carrying the new number under
            // web_url with flag 1.
            RxBus.getDefault().post(200, "AffirmActivity");
            Intent intent = new Intent();
            intent.putExtra("web_url", mMobile);
            intent.putExtra("flag", 1);
            intent.setAction("EDITINFO");
            sendBroadcast(intent);
        } else {
            showSnackbarUtil("密码重置成功!");
            SharePrefUtils.getInstance().setUserName(mMobile);
        }
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void onError(Object e) {
        // A failed code request stops the countdown and restores the button at once so the user
        // can retry; other failures leave the button as it is.
        if (1 == mApi.getFlag() && mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            reset();
        }
        showSnackbarUtil(e.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick or completion touches views after the screen is
        // destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
}
