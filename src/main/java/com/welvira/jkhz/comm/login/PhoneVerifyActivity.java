/*
 * Runs a sign-in screen where the user logs in with a mobile number and an SMS-style verification
 * code, with links to a service agreement and a contact popup. Every server call goes through one
 * shared LoginApi whose flag picks the request: 4 is the initial data load started once the loader
 * delivers the presenter, 6 requests a code, and 5 submits the login. showMessage and
 * showErrorMessage read that same flag to decide how to handle each reply. onLoadFinished must
 * therefore run before any click handler, since those handlers use mLoginApi and mPresenter.
 */
package com.welvira.jkhz.comm.login;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.WebActivity;
import com.welvira.jkhz.comm.bean.FeatureBean;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.define.popup.ReportWindow;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.modules.person.bean.DefaultBean;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.TextViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PhoneVerifyActivity extends RxBaseActivity<SimplePresenter<PhoneVerifyActivity, LoginApi>> {
    @BindView(R.id.title)
    TitleStyleView mTitle;
    @BindView(R.id.et_userName)
    EditText mEtUserName;
    @BindView(R.id.et_verify)
    EditText mEtVerify;
    @BindView(R.id.tv_verify)
    AppCompatTextView mTvVerify;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.btn_bind_mobile_done)
    Button mBtnBindMobileDone;
    @BindView(R.id.tv_relation_service)
    TextView mTvRelationService;
    /**
     * Holds the running 60-second resend countdown so it can be cancelled when the number is
     * edited or the code request fails.
     */
    private Subscription mSubscription;
    /**
     * Created in onLoadFinished and reused for every request, so each caller overwrites flag,
     * username and code before calling onStart.
     */
    private LoginApi mLoginApi;
    /**
     * Filled only by the flag 4 reply; the call action in the popup reads the phone number from
     * it.
     */
    private FeatureBean mFeatureBean;
    private ReportWindow reportWindow;
    /**
     * Handles clicks inside the contact popup: it restores the screen brightness dimmed by
     * lightOff and closes the popup before acting on the chosen item.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            lightOn();
            reportWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_popup_call: {
                    // Depends on the flag 4 reply having already arrived, since mFeatureBean stays
                    // unset until showMessage parses it.
                    String data = mFeatureBean.getData().getPhone().getData();
                    call(data);
                    break;
                }
            }
        }
    };

    @Override
    public int getLoaderID() {
        return 0;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_phone_verify;
    }

    @Override
    protected void setLogic() {
        String protocol = mTvProtocol.getText().toString().trim();
        // Colours only the last six characters of the agreement text; for a 20-character text that
        // is the range 14 to 20.
        SpannableStringBuilder builder = TextViewUtils.setTextColor(protocol, R.color.toolbar_right_text, protocol.length() - 6, protocol.length(), this);
        mTvProtocol.setText(builder);
    }

    @Override
    protected void initEvent() {
        goBack(this, mTitle);
        // Throttling drops repeat taps within 3 seconds, so a double tap cannot send two code
        // requests.
        RxView.clicks(mTvVerify)
                .throttleFirst(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    getVeriCode();
                });
        RxView.clicks(mBtnBindMobileDone)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    codeLogin();
                });
        // The popup is built anew on each tap and shows the service phone saved by the flag 4
        // reply.
        RxView.clicks(mTvRelationService)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    reportWindow = new ReportWindow(PhoneVerifyActivity.this, 2, mOnClickListener);
                    reportWindow.setText(SharePrefUtils.getInstance().getPhone());
                    reportWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
                    lightOff();
                });
        mEtUserName.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks only the length here, so any 11 characters highlight the code button;
                // buttonChecked applies the full number pattern.
                boolean isChceked = s.toString().length() == 11 ? true : false;
                if (isChceked) {
                    mTvVerify.setTextColor(ContextCompat.getColor(PhoneVerifyActivity.this, R.color.toolbar_right_text));
                } else {
                    mTvVerify.setTextColor(ContextCompat.getColor(PhoneVerifyActivity.this, R.color.login_account_hint));
                    // Editing the number away from 11 characters cancels any running countdown and
                    // restores the initial prompt, so a new code can be requested for the new
                    // number.
                    mTvVerify.setText("获取验证码");
                    mTvVerify.setEnabled(true);
                    if (mSubscription != null)
                        mSubscription.unsubscribe();
                }
                mTvVerify.setClickable(isChceked);
                buttonChecked();
            }
        });
        mTvProtocol.setOnClickListener(v -> {
            Intent intent = new Intent(PhoneVerifyActivity.this, WebActivity.class);
            intent.putExtra("FLAG", 1);
            intent.putExtra("web_title", getResources().getString(R.string.dealContent));
            startActivity(intent);
        });
        mEtVerify.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                buttonChecked();
            }
        });
    }

    /**
     * Enables the login button only when the number matches the mobile pattern and the code field
     * is non-blank; both text watchers call it, so the button follows every edit.
     */
    public void buttonChecked() {
        boolean isChecked = true;
        String phoneName = mEtUserName.getText().toString().trim();
        if (!isMoblie(phoneName))
            isChecked = false;
        String verify = mEtVerify.getText().toString().trim();
        if (TextUtils.isEmpty(verify))
            isChecked = false;
        mBtnBindMobileDone.setBackground(isChecked ? ContextCompat.getDrawable(this, R.drawable.btn_blue_normal) : ContextCompat.getDrawable(this, R.drawable.btn_gray_lower2));
        mBtnBindMobileDone.setClickable(isChecked);
    }

    /**
     * Submits the login as request 5; an invalid number returns silently because the button is
     * already greyed out in that state.
     */
    public void codeLogin() {
        String phoneName = mEtUserName.getText().toString().trim();
        if (!isMoblie(phoneName))
            return;
        String verify = mEtVerify.getText().toString().trim();
        if (TextUtils.isEmpty(verify)) showSnackbarUtil("验证码不能为空");
        else {
            mLoginApi.setFlag(5);
            mLoginApi.setUsername(phoneName);
            mLoginApi.setCode(verify);
            mLoginApi.setShowProgress(true);
            mPresenter.onStart();
        }
    }

    /**
     * Starts the resend countdown before the request is sent, then issues request 6 for the
     * entered number.
     */
    private void getVeriCode() {
        String phoneName = mEtUserName.getText().toString().trim();
        if (!isMoblie(phoneName))
            showSnackbarUtil("请输入正确手机号");
        else {
            // Cancels any earlier countdown so that two timers never write to the same label.
            if (mSubscription != null && !mSubscription.isUnsubscribed()) mSubscription.unsubscribe();
            mTvVerify.setEnabled(false);
            // counts down from 60 to 0, one tick per second
            mSubscription = Observable
                    .interval(0, 1, TimeUnit.SECONDS)
                    .take(61)
                    .map(aLong -> 60 - aLong)
                    .doOnSubscribe(() -> {
                        // Disables the label and greys it as soon as the timer is subscribed,
                        // before the first tick arrives.
                        mTvVerify.setEnabled(false);
                        mTvVerify.setTextColor(ContextCompat.getColor(PhoneVerifyActivity.this, R.color.login_account_hint));
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {
                            // Runs after the tick showing 0: interval emits 0 through 60, take(61)
                            // stops after the 61st value, and map turns those into 60 down to 0.
                            mTvVerify.setText("重新获取");
                            mTvVerify.setTextColor(ContextCompat.getColor(PhoneVerifyActivity.this, R.color.toolbar_right_text));
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Long aLong) {
                            mTvVerify.setText(String.format("%s秒后重新获取", aLong));
                            // Re-enables the label only on the final tick, when the value is 0.
                            mTvVerify.setEnabled(aLong == 0);
                            mTvVerify.setTextColor(ContextCompat.getColor(PhoneVerifyActivity.this, R.color.login_account_hint));
                        }
                    });
            mLoginApi.setFlag(6);
            mLoginApi.setUsername(phoneName);
            mPresenter.onStart();
        }

    }

    /**
     * Accepts exactly 11 digits starting with 1, so "13800000000" passes while "23800000000" or a
     * 10-digit entry fails.
     */
    private boolean isMoblie(String phoneName) {
        if (TextUtils.isEmpty(phoneName))
            return false;
        else {
            String regExp = "^1\\d{10}$";
            Pattern compile = Pattern.compile(regExp);
            Matcher m = compile.matcher(phoneName);
            return m.matches();
        }
    }

    @Override
    public void showMessage(String json) {
        // The flag still holds the value set for the last request, so each reply is treated
        // according to the request that produced it.
        if (4 == mLoginApi.getFlag()) {
            mFeatureBean = JSONObject.parseObject(json, FeatureBean.class);
            SharePrefUtils.getInstance().setPhone(mFeatureBean.getData().getPhone().getData());
            // Caches the raw reply in addition to storing the service phone in preferences.
            YaoyueManager.getInstance().saveEntry(new Entry(json, Constant.URL_FIXTURE + "r=initialize/check"));
        } else if (6 == mLoginApi.getFlag()) {
            // A code request reply only shows its message; the countdown keeps running.
            DefaultBean defaultBean = mGson.fromJson(json, DefaultBean.class);
            showSnackbarUtil(defaultBean.getMessage());
        } else if (5 == mLoginApi.getFlag()) {
            LoginMsgManager.getInstance().saveLoginInfo(this, json);
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        // On a failed code request, stops the countdown early and lets the user retry at once;
        // failures of other requests leave the label unchanged.
        if (6 == mLoginApi.getFlag() && mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            mTvVerify.setText("重新获取");
            mTvVerify.setEnabled(true);
            mTvVerify.setTextColor(ContextCompat.getColor(this, R.color.toolbar_right_text));
        }
        showSnackbarUtil(msg);
    }


    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter<>(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<PhoneVerifyActivity, LoginApi>> loader, SimplePresenter<PhoneVerifyActivity, LoginApi> data) {
        // Wires the presenter to a fresh LoginApi set to flag 4 and starts the initial data
        // request.
        mPresenter = data;
        mLoginApi = new LoginApi();
        mLoginApi.setFlag(4);
        // The progress setting is switched on and then off again before setApi, so the first
        // request starts with it false.
        mLoginApi.setShowProgress(true).setRxAppCompatActivity(this);
        ((SimplePresenter) mPresenter).onViewAttached(this);
        mLoginApi.setShowProgress(false);
        ((SimplePresenter) mPresenter).setApi(mLoginApi);
        // Sends the flag 4 request, whose reply fills mFeatureBean for the contact popup.
        mPresenter.onStart();
    }
}
