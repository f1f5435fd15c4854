/*
 * Lets the user bind a mobile number, or send a request to change one, by first getting a
 * verification code for the number and then submitting the number with that code. Text watchers
 * copy both fields into mInputMobile and mInputVerify. The code link starts a 60-second countdown
 * and a code request, and the done button submits. A single RegisterApi instance serves every
 * request, and its flag (1 for the code, 2 for a bind, 5 for a change request) decides how onNext
 * and onError read each result. mFlag, taken from the intent and later set by the bound-phone
 * popup, picks the titles, the request type and what happens after success.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.GuideActivity;
import com.welvira.jkhz.comm.login.RegisterApi;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.popup.HintPopup;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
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
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BindMobileActivity extends AbsBaseActivity implements HttpOnNextListener {

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.tv_bind_mobile_hint)
    TextView tv_bind_mobile_hint;
    @BindView(R.id.til_bind_mobile__wrapper)
    TextInputLayout til_bind_mobile__wrapper;
    @BindView(R.id.et_userName)
    EditText et_userName;
    @BindView(R.id.til_bind_verify_wrapper)
    TextInputLayout til_bind_verify_wrapper;
    @BindView(R.id.et_verify)
    EditText et_verify;
    @BindView(R.id.tv_bind_mobile_verify)
    AppCompatTextView tv_bind_mobile_verify;
    @BindView(R.id.btn_bind_mobile_done)
    Button btn_bind_mobile_done;
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * The text watchers keep these current. They start empty, so the empty checks fail until the
     * user types something.
     */
    private String mInputMobile = "", mInputVerify = "";
    /**
     * Holds the countdown. It is cancelled on a failed code request, when the user switches to
     * mode 3, and in onDestroy.
     */
    private Subscription mSubscription;
    private HttpManager mHttpManager;
    private HintPopup mHintPopup;
    /**
     * Mode from the "FLAG" extra: 0 by default, 1 uses the modify-phone title, and 2 is the
     * contact-request screen. Only showBindPhone sets the value 3.
     */
    private int mFlag = 0;
    /**
     * After a successful bind, the user is sent on to SettingPayPasswordActivity only when both
     * this and payMoney are non-empty.
     */
    private String balanceMoney;
    private String payMoney;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initLoaderManager() {

    }

    private RegisterApi mApi;
    private Gson mGson;


    @Override
    protected void getIntents() {
        Intent intent = getIntent();
        // A missing extra gives 0, which skips both title branches in setLogic.
        mFlag = intent.getIntExtra("FLAG", 0);
        balanceMoney = intent.getStringExtra("balanceMoney");
        payMoney = intent.getStringExtra("payMoney");
    }

    @Override
    protected void setLogic() {
        if (1 == mFlag) {
            toolbar.setText(getString(R.string.modifyPhone));
            tv_bind_mobile_hint.setText(R.string.inputBind);
        } else if (2 == mFlag) {
            toolbar.setText("联系方式");
            tv_bind_mobile_hint.setVisibility(View.GONE);
            btn_bind_mobile_done.setText("发送申请");
        }
        // Built here and shared by all requests. HttpManager reports back to this activity through
        // HttpOnNextListener.
        mApi = new RegisterApi();
        mHttpManager = new HttpManager(this, this);
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(BindMobileActivity.this);
            }
        });
        et_userName.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void afterTextChanged(Editable s) {
                mInputMobile = s.toString();
            }
        });
        et_verify.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void afterTextChanged(Editable s) {
                mInputVerify = s.toString();
            }
        });
        // 获取验证码
        RxView.clicks(tv_bind_mobile_verify).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // throttleFirst drops further taps within one second, so quick repeated taps
                // cannot start several countdowns and requests before the link is disabled.
                getVeriCode(tv_bind_mobile_verify);
            }
        });
        btn_bind_mobile_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the earlier error first, so a field the user has fixed stops showing it.
                til_bind_verify_wrapper.setError(null);
                if (TextUtils.isEmpty(mInputVerify)) {
                    til_bind_verify_wrapper.setError(getString(R.string.inputCorrectVerify));
                    if (til_bind_verify_wrapper.getChildCount() > 1) {
                        til_bind_verify_wrapper.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    requestFocus(et_verify);
                } else {
                    bindMobile();
                }
            }
        });
    }

    /**
     * Checks the number first. If it is valid, the countdown starts before the request so the link
     * is disabled at once. If not, the number field shows an error and takes focus.
     */
    private void getVeriCode(View view) {
        hideSoftware(view);
        til_bind_mobile__wrapper.setError(null);
        if (!TextUtils.isEmpty(mInputMobile) && JudgeMobileUtils.isMobileNO(mInputMobile)) {

            // interval emits 0..60 because of take(61), and map turns these into 60..0, so the
            // label counts down from 60 s. The link becomes enabled only on the final 0 tick, and
            // onCompleted then sets the resend text. doOnSubscribe disables the link right away.
            // observeOn moves updates to the main thread, because interval ticks on a background
            // scheduler.
            mSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(61)
                    .map(new Func1<Long, Long>() {
                        @Override
                        public Long call(Long aLong) {
                            return 60 - aLong;
                        }
                    })
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            tv_bind_mobile_verify.setEnabled(false);
                            tv_bind_mobile_verify.setTextColor(ContextCompat.getColor(BindMobileActivity.this, R.color.login_account_hint));
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {
                            tv_bind_mobile_verify.setText("重新获取");
                            tv_bind_mobile_verify.setTextColor(ContextCompat.getColor(BindMobileActivity.this, R.color.toolbar_right_text));
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            tv_bind_mobile_verify.setText(String.format("%s秒后重新获取", aLong));
                            tv_bind_mobile_verify.setEnabled(aLong == 0);
                            tv_bind_mobile_verify.setTextColor(ContextCompat.getColor(BindMobileActivity.this, R.color.login_account_hint));
                        }
                    });

            // Sent right after the countdown starts. If it fails, onError cancels the countdown.
            obtainBindVerification();

        } else {
            til_bind_mobile__wrapper.setError(getString(R.string.inputCorrectPhoneNum));
            if (til_bind_mobile__wrapper.getChildCount() > 1) {
                til_bind_mobile__wrapper.getChildAt(1).setVisibility(View.VISIBLE);
            }
            requestFocus(et_userName);
        }
    }

    /**
     * Modes 2 and 3 send a change request (flag 5) with the number as the username. Other modes
     * send a bind (flag 2) with the number as the mobile. The flag has to be set here because the
     * callbacks branch on it.
     */
    private void bindMobile() {
        if (2 == mFlag || 3 == mFlag) {
            mApi.setFlag(5);
            mApi.setVerifyCode(mInputVerify);
            mApi.setUsername(mInputMobile);
        } else {
            mApi.setFlag(2);
            mApi.setVerifyCode(mInputVerify);
            mApi.setMobile(mInputMobile);
        }
        mHttpManager.doHttpActivityDealWithNo(mApi);
    }

    private void obtainBindVerification() {
        mApi.setFlag(1);
        // The code request runs without a progress display. The setting stays on the shared
        // instance for later requests too.
        mApi.setShowProgress(false);
        // Request type "8" is used for modes 2 and 3, and "2" for all other modes.
        mApi.setType((2 == mFlag || 3 == mFlag) ? "8" : "2");
        mApi.setUsername(mInputMobile);
        mHttpManager.doHttpActivityDealWithNo(mApi);
    }

    @Override
    protected void setAdapters() {

    }

    /**
     * Makes the field focusable before requesting focus, so the request can succeed.
     */
    private void requestFocus(EditText et) {
        et.setFocusable(true);
        et.requestFocus();
        et.setFocusableInTouchMode(true);
    }

    @Override
    public void showMessage(String json) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    /**
     * Branches on the flag of the latest request. The result string is only logged.
     */
    @Override
    public void onNext(String result, String method) {
        if (1 == mApi.getFlag()) {
            showSnackbarUtil("验证码获取成功!");
            btn_bind_mobile_done.setClickable(true);
            LogUtils.i(TAG, "=======");
        } else if (2 == mApi.getFlag()) {
            LogUtils.i(TAG, "====256===bindMobile===== " + result);
            showSnackbarUtil("绑定成功!");
            // Waits 2 s so the snackbar can be seen before the screen changes. The callback runs
            // on the main thread.
            Observable.timer(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    SharePrefUtils.getInstance().setUserMobile(mInputMobile);
                    // With both amounts set, the user goes on to set a pay password. Otherwise,
                    // unless mFlag is 2, the screen closes, posts code 200 on RxBus, and
                    // broadcasts "EDITINFO" with the number under "web_url" and flag 1.
                    if (!TextUtils.isEmpty(balanceMoney) && !TextUtils.isEmpty(payMoney)) {
                        Intent intent = new Intent(BindMobileActivity.this, SettingPayPasswordActivity.class);
                        intent.putExtra("balanceMoney", balanceMoney);
                        intent.putExtra("payMoney", payMoney);
                        startActivity(intent);
                        AppManager.getAppManager().finishActivity(BindMobileActivity.this);
                    } else if (2 != mFlag) {
                        AppManager.getAppManager().finishActivity(BindMobileActivity.this);
                        RxBus.getDefault().post(200, "AffirmActivity");
                        Intent intent = new Intent();
                        intent.putExtra("web_url", mInputMobile);
                        intent.putExtra("flag", 1);
                        intent.setAction("EDITINFO");
                        sendBroadcast(intent);
                    }
                }
            });
        } else if (5 == mApi.getFlag()) {
            // Change request sent. Confirming sends mode 2 to GuideActivity with flag 2 and closes
            // the screen; mode 3 just closes. Other modes stay open.
            mHintPopup = new HintPopup(this, root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_ok:
                            if (mFlag == 2) {
                                Intent intent = new Intent(BindMobileActivity.this, GuideActivity.class);
                                intent.putExtra("flag", 2);
                                startActivity(intent);
                                finish();
                            } else if (3 == mFlag) {
                                finish();
                            }
                            break;
                    }
                }
            });
            mHintPopup.imLogoFF();
            mHintPopup.setHintMessage("你修改绑定手机号的请求已发送成功3个工作日内,客服人员会与你取得联系请耐心等待,谢谢你的配合");
            mHintPopup.show();
        }
    }

    /**
     * For a code request, the error's string form is parsed as JSON. For a bind or change request,
     * it is shown as text.
     */
    @Override
    public void onError(Object e) {
        if (1 == mApi.getFlag()) {
            mGson = new Gson();
            // Expects a data object with is_bind. A value of 1 makes the screen offer the
            // change-request path.
            DefaultBean defaultBean = mGson.fromJson(e.toString(), DefaultBean.class);
            if(defaultBean.getData().getIs_bind() == 1){
                showBindPhone();
            }
            // Stops the countdown and enables the link so the user can retry right away.
            if (mSubscription != null) {
                mSubscription.unsubscribe();
                mSubscription = null;
            }
            tv_bind_mobile_verify.setEnabled(true);
            tv_bind_mobile_verify.setText("重新获取");
        } else if (2 == mApi.getFlag()) {
            showSnackbarUtil(e.toString());
            LogUtils.i(TAG, "========= " + e.toString() + " =====241==== " + mApi.getFlag());
        } else if (5 == mApi.getFlag()) {
            showSnackbarUtil(e.toString());
        }
    }

    /**
     * The confirm button switches to mode 3. It cancels the countdown and sets the same views as
     * mode 2, so the next code request uses type "8" and submitting sends a change request (flag
     * 5).
     */
    public void showBindPhone() {
        mHintPopup = new HintPopup(this, root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        mHintPopup.dismiss();
                        break;
                    case R.id.tv_ok:
                        if (mSubscription != null) {
                            mSubscription.unsubscribe();
                            mSubscription = null;
                        }
                        mHintPopup.dismiss();
                        mFlag = 3;
                        toolbar.setText("修改已绑定手机");
                        tv_bind_mobile_hint.setVisibility(View.GONE);
                        btn_bind_mobile_done.setText("发送申请");
                        tv_bind_mobile_verify.setText("获取验证码");
                        tv_bind_mobile_verify.setEnabled(true);
                        tv_bind_mobile_verify.setTextColor(getResources().getColor(R.color.login_account_hint));
                        break;
                }
            }
        });
        mHintPopup.setHintMessage("对不起,你的手机号已经绑定过其他账号，不能绑定改微信(QQ/微博)账号,请点击下方的立即前去按钮获取帮助");
        mHintPopup.setButtonText("我知道了", "立即前去");
        mHintPopup.show();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the countdown from updating views of a destroyed activity.
        super.onDestroy();
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }
}
