/*
 * Runs the phone-verification flow for setting or changing a payment password. A single
 * SettingPasswordPayApi, created once the loader delivers the presenter, carries a flag that
 * selects the step: 1 requests a code, 2 checks the code, and 3 submits the new password. Each
 * step sets the flag and fields, then calls mPresenter.onStart(). showMessage later branches on
 * the same flag, so each success moves on to the next step. A non-empty RESULT extra switches to
 * change mode, which alters the title and suppresses the success broadcast.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.define.popup.SettingPasswordWindow;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.modules.person.api.SettingPasswordPayApi;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.JudgeMobileUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.SnackbarUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 设置支付密码
 */
public class SettingPayPasswordActivity extends RxBaseActivity<SimplePresenter<SettingPayPasswordActivity, SettingPasswordPayApi>> {

    @BindView(R.id.tv_userName)
    EditText tv_userName;
    @BindView(R.id.title)
    TitleStyleView title;
    @BindView(R.id.til_login_username_wrapper)
    TextInputLayout til_login_username_wrapper;
    @BindView(R.id.et_verify)
    EditText et_verify;
    @BindView(R.id.til_register_verify_wrapper)
    TextInputLayout til_register_verify_wrapper;
    @BindView(R.id.tv_verify)
    TextView tv_verify;
    //设置支付密码
    private SettingPasswordPayApi payApi;
    private String balanceMoney;
    private String payMoney;
    /**
     * Non-empty when launched with Constant.RESULT, which marks change mode.
     */
    private String updatePassword;
    /**
     * Becomes true only after a flag-1 response reaches showMessage, and the title's right action
     * refuses to verify until then.
     */
    private boolean isNext = false;

    @BindView(R.id.root)
    LinearLayout root;

    @Override
    public int getLoaderID() {
        return 0;
    }

    @Override
    protected void getIntents() {
        Intent intent = getIntent();
        balanceMoney = intent.getStringExtra("balanceMoney");
        payMoney = intent.getStringExtra("payMoney");
        updatePassword = intent.getStringExtra(Constant.RESULT);

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_setting_pay_password;
    }

    @Override
    protected void setLogic() {
        // Change mode only alters the title text here; the rest of the flow is shared.
        if (!TextUtils.isEmpty(updatePassword)) {
            title.setText("修改支付密码");
        }
        String mobile = SharePrefUtils.getInstance().getMobile();
        // Without a stored mobile number the flow cannot start, so the user is sent to
        // BindMobileActivity with FLAG 0 and this screen closes.
        if (TextUtils.isEmpty(mobile)) {
            Intent intent = new Intent(this, BindMobileActivity.class);
            intent.putExtra("balanceMoney", "test");
            intent.putExtra("payMoney", "test");
            intent.putExtra("FLAG", 0);

            startActivity(intent);
            finish();
        }

    }

    @Override
    protected void initEvent() {
        goBack(this, title);
        tv_verify.setOnClickListener(view -> {
            // Emits 0,1,...,60 one second apart, mapped to 60 down to 0, so the button counts from
            // 60 to 0 over one minute and then completes, which re-enables it; doOnSubscribe sends
            // the flag-1 request and disables the button as the countdown starts.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(61)
                    .map(aLong -> 60 - aLong).doOnSubscribe(() -> {

                // Relies on onLoadFinished having already set payApi and mPresenter.
                payApi.setFlag(1);
                payApi.setUsername(tv_userName.getText().toString().trim());
                mPresenter.onStart();
                tv_verify.setEnabled(false);
                tv_verify.setTextColor(Color.GRAY);
            })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {
                            tv_verify.setText("获取验证码");

                            tv_verify.setTextColor(getResources().getColor(R.color.black_overlay));
                            tv_verify.setEnabled(true);
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onNext(Long aLong) {
                            // interval ticks on a background scheduler, so the observeOn above is
                            // what lets these callbacks touch views.
                            tv_verify.setText(String.format("剩余时间%s秒", aLong));
                            tv_verify.setTextColor(Color.GRAY);

                        }
                    });
        });
        tv_userName.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i,
                                      int i1, int i2) {

                // Re-checked on every keystroke; the code button looks active and is clickable
                // only while the text passes isMobileNO.
                boolean mobileNO = JudgeMobileUtils.isMobileNO(charSequence.toString());
                tv_verify.setTextColor(mobileNO ? getResources().getColor(R.color.black_overlay) : Color.GRAY);
                tv_verify.setClickable(mobileNO);


            }

        });
        title.setOnRightListener(view -> {
            // Verification is allowed only after a code request succeeded; then an empty phone or
            // an empty code each gets its own prompt before the flag-2 request is sent.
            if (!isNext) {
                SnackbarUtils.defaultShow(root, "请输入正确的验证码");
            } else {
                String phone = tv_userName.getText().toString().trim();
                String verify = et_verify.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    SnackbarUtils.defaultShow(root, "请输入手机号码");
                } else if (TextUtils.isEmpty(verify))

                    SnackbarUtils.defaultShow(root, "请输入验证码");

                else {
                    payApi.setFlag(2);
                    payApi.setUsername(phone);
                    payApi.setCode(verify);
                    mPresenter.onStart();
                }
            }

        });
    }


    @Override
    public void showMessage(String json) {
        // The flag still holds the step of the request being answered, so the branch matches the
        // response to its step; this holds only while no other request changes the flag in
        // between.
        if (1 == payApi.getFlag()) {//验证手机号码
            isNext = true;

        } else if (2 == payApi.getFlag()) {//弹出更改支付密码框

            SettingPasswordWindow window1 = new SettingPasswordWindow(this);
            window1.showAtLocation(root, Gravity.CENTER, 0, 0);
            // Both entries must match; if they differ nothing is sent. Flag 3 resends the code and
            // phone together with the password and asks for a progress display.
            window1.setPayPasswordListener((String password1, String password2) -> {
                if (TextUtils.equals(password1, password2)) {
                    payApi.setPassword(password1);
                    payApi.setShowProgress(true);
                    payApi.setFlag(3);
                    payApi.setCode(et_verify.getText().toString().trim());
                    payApi.setUsername(tv_userName.getText().toString().trim());
                    mPresenter.onStart();

                }
            });
        } else if (3 == payApi.getFlag()) {
            SnackbarUtils.defaultShow(root, "设置支付密码成功");
            // Waits 200 ms on the main thread so the success snackbar appears before the screen
            // closes; in set mode, not change mode, it first posts code 200 with
            // payPasswordSuccess on RxBus.
            Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                if (TextUtils.isEmpty(updatePassword)) {
                    RxBus.getDefault().post(200, "payPasswordSuccess");

                }
                finish();
            });
        }

    }

    @Override
    public void showErrorMessage(String msg) {
        // Messages containing the word Exception are dropped, so raw error text never reaches the
        // snackbar.
        if (!msg.contains("Exception"))//不显示含异常信息的提示
            SnackbarUtils.defaultShow(root, msg);
    }

    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<SettingPayPasswordActivity, SettingPasswordPayApi>> loader, SimplePresenter<SettingPayPasswordActivity, SettingPasswordPayApi> data) {
        // Sets up the single payApi used by every step: caching off, tied to this activity, then
        // handed to the presenter after the view attaches.
        mPresenter = data;
        payApi = new SettingPasswordPayApi();
        payApi.setCache(false);
        payApi.setRxAppCompatActivity(this);
        mPresenter.onViewAttached(this);
        mPresenter.setApi(payApi);
    }
}
