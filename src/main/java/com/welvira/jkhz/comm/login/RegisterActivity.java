/*
 * Drives a registration screen: it checks the phone number, verification code and password the
 * user types, asks a presenter to send a code or submit the registration, and reacts to the
 * result. The presenter comes from a loader, and onLoadFinished builds a RegisterApi and hands it
 * to that presenter. getVeriCode and attemptLogin fill this shared RegisterApi with fields and a
 * flag before calling the presenter, so both depend on the loader having finished. Requesting a
 * code starts a 60-second countdown on the code label, which ignores clicks while it runs. A
 * success result opens MainActivity and logs into the IM service; an error result stops the
 * countdown if a code request failed, then shows a snackbar.
 */
package com.welvira.jkhz.comm.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.comm.WebActivity;
import com.welvira.jkhz.define.PasswordEditText;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.define.popup.ReportWindow;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.utils.IntentUtils;
import com.welvira.jkhz.utils.JudgeMobileUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Serves as the callback for its own presenter loader, so mPresenter and mApi are only set once
 * onLoadFinished has run.
 */
public class RegisterActivity extends AbsBaseActivity<RegisterPresenter>
        implements LoaderManager.LoaderCallbacks<RegisterPresenter> {

    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.tv_userName)
    AutoCompleteTextView tv_userName;
    @BindView(R.id.et_verify)
    EditText et_verify;
    @BindView(R.id.tv_verify)
    TextView tv_verify;
    @BindView(R.id.et_passWord)
    PasswordEditText et_passWord;
    @BindView(R.id.til_register_username_wrapper)
    TextInputLayout til_register_username_wrapper;
    @BindView(R.id.til_register_password_wrapper)
    TextInputLayout til_register_password_wrapper;
    @BindView(R.id.ll_register_contain)
    LinearLayout ll_register_contain;
    @BindView(R.id.til_register_verify_wrapper)
    TextInputLayout til_register_verify_wrapper;
    @BindView(R.id.title)
    TitleStyleView title;

    @BindView(R.id.tv_register_deal)
    TextView tv_register_deal;
    @BindView(R.id.tv_relation_service)
    TextView tv_relation_service;

    /**
     * Keyboard service, fetched in setLogic and used to hide the keyboard before a registration
     * request is sent.
     */
    private InputMethodManager mManager;
    /**
     * Countdown started by getVeriCode; it is null before the first code request, and the click
     * filter on tv_verify reads it to block new requests while it is still subscribed.
     */
    private Subscription mSubscription;
    /**
     * Request parameters shared with the presenter; its flag (1 for a code request, 0 for
     * registration) tells showErrorMessage which request failed.
     */
    private RegisterApi mApi;
    /**
     * Kept in a field so mReportListener can dismiss the popup that onRegister opened.
     */
    private ReportWindow reportWindow;

    @Override
    protected void initLoaderManager() {
        // initLoader reuses a loader already registered under this id, or calls onCreateLoader to
        // build one.
        getSupportLoaderManager().initLoader(2, null, this);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {
        mManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        til_register_username_wrapper.setHint(getString(R.string.user_name));
        til_register_password_wrapper.setHint(getString(R.string.user_password));
        // Shows a character counter under the password field.
        til_register_password_wrapper.setCounterEnabled(true);
        changeDealColor();
    }

    @Override
    protected void initEvent() {
        // The action key with id R.id.login, or Enter arriving as IME_NULL, moves focus from the
        // phone field to the code field; returning true consumes the event.
        tv_userName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    et_verify.requestFocus();
                    return true;
                }
                return false;
            }
        });

        tv_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty phone text switches the code label to the active colour; clearing
                // the field leaves that colour as it is.
                if (s.length() > 0)
                    tv_verify.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.toolbar_right_text));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_verify.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Same step for the code field, moving focus on to the password field.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    et_passWord.requestFocus();
                    return true;
                }
                return false;
            }
        });

        et_passWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button background follows whether the password has text, e.g. typing one
                // character picks the checked drawable and deleting it picks the normal one.
                if (s.length() > 0)
                    btn_register.setBackgroundResource(R.drawable.btn_login_register_checked);
                else
                    btn_register.setBackgroundResource(R.drawable.btn_login_register_normal);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Clicks pass only when no countdown exists yet or the last one has ended, so tapping
        // during the 60 seconds sends no new request.
        RxView.clicks(tv_verify).filter(aVoid -> mSubscription == null || mSubscription.isUnsubscribed())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> getVeriCode());

        goBack(this, title);
    }

    @Override
    protected void setAdapters() {

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.tv_relation_service, R.id.btn_register, R.id.tv_register_deal})
    void onRegister(View view) {
        switch (view.getId()) {
            case R.id.tv_relation_service:
                // Opens the popup filled with the stored phone number, centred on mStatusLayout,
                // then calls lightOff; mReportListener calls lightOn when the popup closes.
                reportWindow = new ReportWindow(this, 2, mReportListener);
                reportWindow.setText(SharePrefUtils.getInstance().getPhone());
                reportWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
                lightOff();
                break;
            case R.id.tv_register_deal:
                Intent intent = new Intent(this, WebActivity.class);
                // Opens WebActivity with FLAG set to 1 and the agreement string as its title.
                intent.putExtra("FLAG", 1);
                intent.putExtra("web_title", getResources().getString(R.string.dealContent));
                startActivity(intent);
                break;
            case R.id.btn_register:
                // attemptLogin validates the three fields and sends a request only when all of
                // them pass.
                attemptLogin(view);
                break;
        }
    }


    private View.OnClickListener mReportListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Every click in the popup restores lighting and closes it; only tv_popup_call goes on
            // to call call with an empty string.
            lightOn();
            reportWindow.dismiss();
            switch (v.getId()) {
                case R.id.tv_popup_call:
                    call("");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 获取验证码
     */
    private void getVeriCode() {
        String mobile = tv_userName.getText().toString();
        // A code is requested only for a non-empty number that JudgeMobileUtils accepts; otherwise
        // a format error snackbar appears and no countdown starts.
        if (!TextUtils.isEmpty(mobile) && JudgeMobileUtils.isMobileNO(mobile)) {

            // interval emits 0, 1, 2 and so on, one second apart and starting at once; take(61)
            // keeps 0 through 60, and map turns each into 60 minus it, so the label counts 60 down
            // to 0 and completes about 60 seconds after the click.
            mSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(61)
                    .map(new Func1<Long, Long>() {
                        @Override
                        public Long call(Long aLong) {
                            return 60 - aLong;
                        }
                    }).doOnSubscribe(() -> {
                        // Runs on subscription, before the first tick, disabling and greying the
                        // label.
                        tv_verify.setEnabled(false);
                        tv_verify.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.login_account_hint));
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {
                            // On completion the label gets its retry text and the active colour;
                            // the ended subscription lets the click filter pass taps again.
                            tv_verify.setText("\u91cd\u65b0\u83b7\u53d6");
                            tv_verify.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.toolbar_right_text));
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Each tick writes the remaining seconds into the format string's
                            // placeholder.
                            tv_verify.setText(String.format("%s\u79d2\u540e\u91cd\u65b0\u83b7\u53d6", aLong));
                            tv_verify.setEnabled(true);
                            tv_verify.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.login_account_hint));
                        }
                    });

            // Flag 1 marks this as a code request so showErrorMessage can stop the countdown if it
            // fails; the countdown has already started before the request is sent.
            mApi.setFlag(1);
            mApi.setUsername(tv_userName.getText().toString());
            mPresenter.getVeriCode();
        } else {
            showSnackbarUtil(getResources().getString(R.string.phone_style_error));
        }
    }

    /**
     * 注册账号
     */
    private void attemptLogin(View view) {
        String username = tv_userName.getText().toString();
        String password = et_passWord.getText().toString();
        String verify = et_verify.getText().toString();

        // Reset errors.
        til_register_username_wrapper.setError(null);
        // Errors from an earlier attempt are cleared before the checks run.
        til_register_verify_wrapper.setError(null);
        til_register_password_wrapper.setError(null);

        // Check for a non-empty user name.
        if (TextUtils.isEmpty(username)) {
            // Checks run in order and stop at the first failure, so only one field gets an error
            // and focus per attempt; an empty name reuses the user_name string as its error text,
            // and child 1 of the wrapper, if present, is made visible.
            til_register_username_wrapper.setError(getString(R.string.user_name));
            if (til_register_username_wrapper.getChildCount() > 1)
                til_register_username_wrapper.getChildAt(1).setVisibility(View.VISIBLE);
            requestFocus(tv_userName);
        } else if (TextUtils.isEmpty(verify) || verify.length() != 6) {
            // The code must be exactly six characters, e.g. "12345" or "1234567" fails; the old
            // error is cleared and child 1 hidden before the new error text is set.
            til_register_verify_wrapper.setError(null);
            if (til_register_verify_wrapper.getChildCount() > 1)
                til_register_verify_wrapper.getChildAt(1).setVisibility(View.GONE);
            til_register_verify_wrapper.setError(getString(R.string.user_verify_error));
            requestFocus(et_verify);
        } else if (TextUtils.isEmpty(password) || password.length() <= 5) {
            //先清空错误信息
            til_register_password_wrapper.setError(null);
            // Passwords of five or fewer characters fail, so "abcdef" passes and "abcde" does not;
            // child 1 is hidden here as for the code field.
            if (til_register_password_wrapper.getChildCount() > 1)
                til_register_password_wrapper.getChildAt(1).setVisibility(View.GONE);
            til_register_password_wrapper.setError(getString(R.string.user_password_short));
            requestFocus(et_passWord);
        } else {
            // All checks passed: the keyboard is hidden, then the three values and flag 0 are
            // written into the shared RegisterApi before the presenter is started.
            mManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

            mApi.setUsername(username);
            mApi.setPassword(password);
            mApi.setVerifyCode(verify);
            mApi.setFlag(0);

            mPresenter.onStart();
        }
    }

    /**
     * 改变注册协议文字颜色和下划线
     */
    private void changeDealColor() {
        // Underlines and recolours characters 9 up to but not including 15 of the agreement label;
        // the label text must be at least 15 characters long or setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder(tv_register_deal.getText().toString());
        //ForegroundColorSpan 为前景色，BackgroundColorSpan 为背景色
        UnderlineSpan underlineSpan = new UnderlineSpan();
        builder.setSpan(underlineSpan, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan greenSpan = new ForegroundColorSpan(Color.parseColor("#50ABF1"));
        builder.setSpan(greenSpan, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_register_deal.setText(builder);
    }

    private void requestFocus(EditText et) {
        // Focusability is set first because requestFocus has no effect on a view that cannot take
        // focus.
        et.setFocusable(true);
        et.requestFocus();
        et.setFocusableInTouchMode(true);
    }

    @Override
    public void showMessage(String msg) {
        //前去登陆
        IntentUtils.showIntent(this, MainActivity.class);
        // Called on success: MainActivity is opened, then the IM login uses the account and
        // password held in SharePrefUtils.
        LoginImManager.getInstance().login(SharePrefUtils.getInstance().getIm_Account(), SharePrefUtils.getInstance()
                .getIm_Password(), new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                // After a successful IM login, code 200 tagged "Login" goes onto RxBus 500 ms
                // later, while the restart preference is set to false at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getDefault().post(200, "Login");
                    }
                }, 500);

                SharePrefUtils.getInstance().setRestart(false);
                LogUtils.i("LoginActivity", "====onSuccess=======");
            }

            @Override
            public void onProgress(int arg0) {
            }

            @Override
            public void onError(int arg0, String arg1) {
                // On IM login failure, code 404 tagged "Login" goes onto RxBus after 500 ms, and
                // the overdue preference is set to false in the same delayed step.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getDefault().post(404, "Login");
                        SharePrefUtils.getInstance().setOverdue(false);
                    }
                }, 500);
                LogUtils.i("LoginActivity", "====onError=======");
            }
        });

    }

    @Override
    public void showErrorMessage(String msg) {
        LogUtils.i("LoginActivity", "====showErrorMessage===379===="+msg);
        // Only a failed code request stops the running countdown and restores the label through
        // reset; mSubscription is assigned in getVeriCode just before flag 1 is written.
        if (1 == mApi.getFlag()) {
            if (!mSubscription.isUnsubscribed()) {
                mSubscription.unsubscribe();
                reset();
            }
        }
        showSnackbarUtil(msg);
    }

    @Override
    public Loader<RegisterPresenter> onCreateLoader(int id, Bundle args) {
        // The factory builds the presenter for this activity when the loader first needs one.
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new RegisterPresenter(RegisterActivity.this);
            }
        });
    }


    @Override
    public void onLoadFinished(Loader<RegisterPresenter> loader, RegisterPresenter data) {
        // Attaches this view and creates the RegisterApi that getVeriCode and attemptLogin write
        // into; both mPresenter and mApi stay null until this runs.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new RegisterApi();
        mApi.setRxAppCompatActivity(this);
        mPresenter.setApi(mApi);
    }

    @Override
    public void onLoaderReset(Loader<RegisterPresenter> loader) {
        // Drops the presenter when the loader is reset.
        mPresenter = null;
    }

    /**
     * 重置获取验证码按钮
     */
    private void reset() {
        // Puts the code label back in its ready state: retry text, enabled and the active colour.
        tv_verify.setText(getResources().getString(R.string.getAgain));
        tv_verify.setEnabled(true);
        tv_verify.setTextColor(ContextCompat.getColor(this, R.color.toolbar_right_text));
    }


}
