/*
 * Screen that asks the user to confirm their current login password before moving on. Typing keeps
 * the held password and the button's look in step, and pressing the button either shows an error
 * on the wrapper or passes the password to the inner request object and starts the presenter. The
 * presenter and request object are wired in onLoadFinished, which has to run before the button can
 * reach them. When the presenter calls showMessage, the user moves to ResetPwdActivity or
 * BindMobileActivity and this screen closes, while errors go to a snackbar. A bus subscription
 * closes the screen on a matching message and is released in onDestroy.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.PasswordEditText;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.utils.AppManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 功能描述: 验证原密码
 */
public class AffirmActivity extends RxBaseActivity<SimplePresenter<AffirmActivity, AffirmActivity.CheckLoginPasswordApi>> {
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;

    @BindView(R.id.til_affirm_password_wrapper)
    TextInputLayout til_affirm_password_wrapper;

    @BindView(R.id.et_passWord)
    PasswordEditText et_passWord;

    @BindView(R.id.btn_affirm_next)
    Button btn_affirm_next;

    /**
     * Created in onLoadFinished and null until then.
     */
    private CheckLoginPasswordApi baseApi;

    /**
     * Follows the field text on every change, and starts empty so an untouched field counts as
     * empty.
     */
    private String mInputPwd = "";
    /**
     * Read from the "TAG" extra. A value of 1 leads to the password reset screen, and any other
     * value, including the default 0, leads to mobile binding.
     */
    private int mTag = 0;
    private Subscription mRxSubscription;


    @Override
    public int getLoaderID() {
        return 0;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_affirm;
    }

    @Override
    protected void getIntents() {
        mTag = getIntent().getIntExtra("TAG", 0);
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(AffirmActivity.this);
            }
        });

        et_passWord.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void afterTextChanged(Editable s) {
                mInputPwd = s.toString();
                // Only the background changes here, so the button stays clickable while empty and
                // the click handler checks the text again.
                if (s.length() > 0) {
                    btn_affirm_next.setBackgroundResource(R.drawable.btn_login_register_checked);
                } else {
                    btn_affirm_next.setBackgroundResource(R.drawable.btn_login_register_normal);
                }
            }
        });
        btn_affirm_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears any earlier error so that one only shows for the current attempt.
                til_affirm_password_wrapper.setError(null);
                if (TextUtils.isEmpty(mInputPwd)) {
                    til_affirm_password_wrapper.setError(getString(R.string.inputCorrectPhone));
                    // Shows the wrapper's second child, when there is one, so the error view is
                    // visible even if it was hidden before.
                    if (til_affirm_password_wrapper.getChildCount() > 1) {
                        til_affirm_password_wrapper.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    requestFocus(et_passWord);
                } else {
                    // Must come before onStart, because getObservable reads this field when the
                    // request is built.
                    baseApi.setPassword(mInputPwd);
                    mPresenter.onStart();
                }
            }
        });

        Observable<Message> rxBusSubscribe = RxBus.getDefault().toObservable(Message.class);
        mRxSubscription = rxBusSubscribe
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message m) {
                        // Closes the screen only for code 200 with an object whose text is exactly
                        // "AffirmActivity", and ignores every other message.
                        if ((200 == m.getCode()) && TextUtils.equals("AffirmActivity", m.getObject().toString())) {
                            AppManager.getAppManager().finishActivity(AffirmActivity.this);
                        }
                    }
                });
    }

    private void requestFocus(EditText editText) {
        // Both focus flags are set first so the field can take focus even if it was made
        // non-focusable.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.findFocus();
    }

    @Override
    public void showMessage(String message) {
        Intent intent;
        if (1 == mTag) {
            intent = new Intent(this, ResetPwdActivity.class);
        } else {
            intent = new Intent(this, BindMobileActivity.class);
            // FLAG 1 tells the binding screen it was reached from here.
            intent.putExtra("FLAG", 1);
        }
        startActivity(intent);
        // Finishing here keeps the Back button from returning to this check.
        finish();
    }

    @Override
    public void showErrorMessage(String error) {
        showSnackbarUtil(error);
    }

    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter<>(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<AffirmActivity, CheckLoginPasswordApi>> loader, SimplePresenter<AffirmActivity, CheckLoginPasswordApi> data) {
        mPresenter = data;
        // The request is built without a progress indicator and is tied to this activity before
        // the view is attached and the request handed to the presenter.
        baseApi = new CheckLoginPasswordApi();
        baseApi.setShowProgress(false).setRxAppCompatActivity(this);
        mPresenter.onViewAttached(this);
        mPresenter.setApi(baseApi);
    }

    @Override
    protected void onDestroy() {
        // Skips the call when subscribing never happened or the subscription has already ended.
        if (null != mRxSubscription && !mRxSubscription.isUnsubscribed()) {
            mRxSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * As an inner class it belongs to this activity instance and carries the typed password into
     * the check call.
     */
    public class CheckLoginPasswordApi extends BaseApi {
        private String password;

        public void setPassword(String password) {
            this.password = password;
        }

        @Override
        public Observable getObservable(HttpService methods) {
            // Sends whatever setPassword last stored, which is null if it was never called.
            return methods.checkLoginPassword(password);
        }
    }
}
