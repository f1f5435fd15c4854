/*
 * Runs the login screen, where the user signs in with a saved or typed name and password, or
 * through QQ, WeChat or Weibo. Each route fills the shared LoginApi with a flag and credentials,
 * then calls a matching LoginPresenter method. The presenter comes from a support loader, and only
 * onLoadFinished sets mPresenter and mApi, after which getIntents and the first-run initialize
 * check may fire. showMessage handles a successful login: it caches the user data in
 * SharePrefUtils, opens MainActivity and logs into IM, and the IM callback later closes this
 * screen.
 */
package com.welvira.jkhz.comm.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.comm.bean.FeatureBean;
import com.welvira.jkhz.comm.bean.UserBean;
import com.welvira.jkhz.define.PasswordEditText;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.popup.ReportWindow;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.person.other.ResetPwdActivity;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.IntentUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A login screen that offers login via username/password and QQ, WeChat or Weibo.
 */
public class LoginActivity extends AbsBaseActivity<LoginPresenter> implements LoaderManager.LoaderCallbacks<LoginPresenter> {

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.tv_userName)
    EditText tv_userName;
    @BindView(R.id.et_passWord)
    PasswordEditText et_passWord;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.rb_login_qq)
    TextView rb_login_qq;
    @BindView(R.id.rb_login_weixin)
    TextView rb_login_weixin;
    @BindView(R.id.rb_login_weibo)
    TextView rb_login_weibo;
    @BindView(R.id.ll_login_contain)
    LinearLayout ll_login_contain;
    @BindView(R.id.til_login_username_wrapper)
    TextInputLayout til_login_username_wrapper;
    @BindView(R.id.til_login_password_wrapper)
    TextInputLayout til_login_password_wrapper;

    /**
     * These are the SDK handles for the three third-party logins, all created in initThird.
     * mAccessToken holds the last Weibo token parsed in AuthListener.
     */
    private Tencent mTencent;
    private IWXAPI mIWXAPI;
    private AuthInfo mAuthInfo;
    private SsoHandler mSsoHandler;
    private Oauth2AccessToken mAccessToken;

    private ReportWindow reportWindow;
    /**
     * Shared click handler for the contact popup. Any click undoes the dimming from lightOff and
     * closes the window, and only the call item goes on to call().
     */
    private View.OnClickListener mReportListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        lightOn();
        reportWindow.dismiss();
        switch (v.getId()) {
            case R.id.tv_popup_call:
            call("");
            break;
        }
        }
    };
    /**
     * Set from the EXIT extra in getIntents, with a default of 1. The value -1 makes
     * setUserLoginInfo leave both fields empty instead of filling in saved credentials.
     */
    int mFlag = 1;
    /**
     * Request parameters shared with the presenter. It is created in onLoadFinished, so it is null
     * until the loader has delivered the presenter.
     */
    private LoginApi mApi;
    private InputMethodManager mManager;
    /**
     * One listener instance is passed both to mTencent.login and to Tencent.onActivityResultData,
     * so the QQ result reaches this same onComplete.
     */
    private BaseUiListener mBaseUiListener = new BaseUiListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG, "===============110============== " + this.hashCode());
    }

    @Override
    protected void initLoaderManager() {
        LogUtils.i("------>>>>initLoaderManager");
        // Uses loader id 1 with this activity as callbacks; onCreateLoader builds the presenter
        // and onLoadFinished wires it up.
        getSupportLoaderManager().initLoader(1, null, this);
    }

    @Override
    protected void getIntents() {
        // A -1 EXIT extra asks setUserLoginInfo to clear the form. A WECHAT code together with
        // ERRORCODE 0 is treated as a successful WeChat authorization and sent on as login flag 1.
        mFlag = getIntent().getIntExtra("EXIT", 1);
        final String code = getIntent().getStringExtra("WECHAT");
        int errorCode = getIntent().getIntExtra("ERRORCODE", -1);
        // mApi is only non-null once onLoadFinished has run, and that method calls getIntents
        // itself, so the WeChat code is acted on from there. The login-or-bind marker set by
        // thirdLoginWithWeChat is cleared before the request goes out.
        if (errorCode == 0 && mApi != null) {
            LogUtils.i(TAG, "=====124======" + code);
            SharePrefUtils.getInstance().setIsLoginOrBindWx("");
            mApi.setCode(code);
            mApi.setFlag(1);
            mPresenter.onWeiChatLogin();
        }
    }

    @Override
    protected void setLogic() {
        LogUtils.i("------>>>>setLogic");
        // Kept so the soft keyboard can be hidden before a password login request.
        mManager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);
        til_login_username_wrapper.setHint(getString(R.string.user_name));
        til_login_password_wrapper.setHint(getString(R.string.user_password));
        til_login_password_wrapper.setCounterEnabled(true);
        // Set up the login form.
        initThird();
        setUserLoginInfo();
    }

    private void initThird() {
        /**
         * 获取对象
         * 创建IWXAPI的实例
         * 将该app注册到微信
         */
        mTencent = Tencent.createInstance(getString(R.string.qq_app_id), getApplicationContext());
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        mAuthInfo = new AuthInfo(this, getString(R.string.weibo_app_id), "http://auth.example/weibo_back.html", "");
        // thirdLoginWithWeibo authorizes through this handler, and onActivityResult feeds the
        // reply back into it.
        mSsoHandler = new SsoHandler(this, mAuthInfo);
    }

    @Override
    protected void initEvent() {
        tv_userName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Enter or the custom login action on the name field moves focus to the password
                // field rather than submitting.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    et_passWord.requestFocus();
                    return true;
                }
                return false;
            }
        });

        et_passWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // The same actions on the password field submit the form, running the same checks
                // as the login button.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    attemptLogin(textView);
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
                // The button background reflects only whether the password is non-empty; the name
                // field is not considered here.
                if (s.length() > 0) {
                    btn_login.setBackgroundResource(R.drawable.btn_login_register_checked);
                } else {
                    btn_login.setBackgroundResource(R.drawable.btn_login_register_normal);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(LoginActivity.this);
            }
        });

        // throttleFirst passes the first click and drops further clicks for three seconds, so a
        // double tap starts only one QQ authorization. Whether QQ is present comes from a stored
        // preference flag.
        RxView.clicks(rb_login_qq).throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        LogUtils.i(TAG, "========rb_login_qq=======");
                        if (SharePrefUtils.getInstance().isQQExist()) {
                            thirdLoginWithQQ();
                        } else {
                            showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                        }
                    }
                });

        RxView.clicks(rb_login_weixin).throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        LogUtils.i(TAG, "========rb_login_weixin=======");
                        // WeChat is used only if it is installed and reports a supported API level
                        // above zero; otherwise a snackbar asks the user to install it.
                        if (mIWXAPI.isWXAppInstalled() && mIWXAPI.getWXAppSupportAPI() > 0) {
                            thirdLoginWithWeChat();
                        } else {
                            showSnackbarUtil("您没有安装微信,请先安装微信!");
                        }
                    }
                });

        RxView.clicks(rb_login_weibo).throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        LogUtils.i(TAG, "========rb_login_weibo=======");
                        // Weibo is started without any install check.
                        thirdLoginWithWeibo();
                    }
                });
    }

    @Override
    protected void setAdapters() {

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.btn_login, R.id.tv_login_forget, R.id.tv_login_register, R.id.tv_relation_service})
    void onLogin(View view) {
        // Every button here first clears the stored session id, so the previous session token is
        // dropped even when the user only opens the reset or register page.
        SharePrefUtils.getInstance().setSessionId("");
        switch (view.getId()) {
            case R.id.tv_login_forget:
                LogUtils.i(TAG, "========tv_login_forget=======");
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
            case R.id.tv_login_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.btn_login:
                attemptLogin(view);
                break;
            case R.id.tv_relation_service:
                // The contact popup shows the stored service phone, which checkVersionFeature
                // saves. lightOff dims the screen until mReportListener calls lightOn.
                reportWindow = new ReportWindow(this, 2, mReportListener);
                reportWindow.setText(SharePrefUtils.getInstance().getPhone());
                reportWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
                lightOff();
                break;
        }
    }

    /**
     * Validates the form and, if it passes, sends a password login (flag 0) through the presenter.
     * Checks run in order: an empty name stops first, then a password that is empty or at most 5
     * characters, so "abcde" fails while "abcdef" passes. Only one error shows at a time, and
     * focus moves to the failing field.
     */
    private void attemptLogin(final View view) {
        SharePrefUtils.getInstance().setSessionId("");
        final String username = tv_userName.getText().toString();
        final String password = et_passWord.getText().toString();
        // Reset errors.
        til_login_username_wrapper.setError(null);
        til_login_password_wrapper.setError(null);
        // Check user name
        if (TextUtils.isEmpty(username)) {
            til_login_username_wrapper.setError(getString(R.string.user_name));
            // The wrapper's second child is made visible with the name error and hidden again when
            // the error moves to the password.
            if (til_login_username_wrapper.getChildCount() > 1) {
                til_login_username_wrapper.getChildAt(1).setVisibility(View.VISIBLE);
            }
            requestFocus(tv_userName);
        } else if (TextUtils.isEmpty(password) || password.length() <= 5) {
            til_login_username_wrapper.setError(null);
            if (til_login_username_wrapper.getChildCount() > 1) {
                til_login_username_wrapper.getChildAt(1).setVisibility(View.GONE);
            }
            til_login_password_wrapper.setError(getString(R.string.user_password_short));
            requestFocus(et_passWord);
        } else {
            LogUtils.i("------>>>>showMessage");
            // Storage permission is requested with code 110. The granted and denied branches run
            // identical steps, so login proceeds either way once the prompt is answered.
            performRequestPermissions("为了方便您的账号自动登录,我们需要记录您的账号信息,需要您开启读写权限",
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    110, new PermissionsResultListener() {
                        @Override
                        public void onPermissionGranted() {
                            mManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            mApi.setFlag(0);
                            mApi.setUsername(username);
                            mApi.setPassword(password);
                            mPresenter.onLogin(username, password);
                        }

                        @Override
                        public void onPermissionDenied() {
                            mManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            mApi.setFlag(0);
                            mApi.setUsername(username);
                            mApi.setPassword(password);
                            mPresenter.onLogin(username, password);
                        }
                    });
        }
    }

    /**
     * Makes the field focusable in both modes before asking for focus, so a field with focus
     * disabled can still receive it.
     */
    private void requestFocus(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        et.findFocus();
    }

    /**
     * Fills the form from the saved name and password unless mFlag is -1. When both saved values
     * are present, the button is shown as active, matching the password watcher.
     */
    public void setUserLoginInfo() {
        if (-1 == mFlag) {
            tv_userName.setText("");
            et_passWord.setText("");
        } else {
            String username = SharePrefUtils.getInstance().getUserName();
            String password = SharePrefUtils.getInstance().getPassWord();
            LogUtils.i(TAG, "=========" + (TextUtils.isEmpty(password) ? "" : "******"));
            tv_userName.setText(username);
            et_passWord.setText(password);
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password))
                btn_login.setBackgroundResource(R.drawable.btn_login_register_checked);
        }
    }

    /**
     * This is the IM login callback passed in showMessage. On success, setRestart(false) runs at
     * once, while the RxBus event 200 "Login" and closing this activity wait 500 ms on a Handler.
     * Progress and error are ignored, so a failed IM login does not close this screen.
     */
    private IWxCallback callback = new IWxCallback() {
        @Override
        public void onSuccess(Object... arg0) {
            //登录成功
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxBus.getDefault().post(200, "Login");
                    AppManager.getAppManager().finishActivity(LoginActivity.this);
                }
            }, 500);
            SharePrefUtils.getInstance().setRestart(false);
            LogUtils.i("LoginActivity", "====onSuccess=======");
        }

        @Override
        public void onProgress(int arg0) {
            //登录中
        }

        @Override
        public void onError(int code, String info) {
            // 登录失败
        }
    };

    @Override
    public void showMessage(String msg) {
        LogUtils.i(TAG, "=====357===== ");
        UserBean mUser = new Gson().fromJson(msg, UserBean.class);
        String im_count = mUser.getData().getIm_account();
        String password = mUser.getData().getChat().getPassword();
        SharePrefUtils.getInstance().setIm_Account(im_count);
        SharePrefUtils.getInstance().setIm_Password(password);
        LogUtils.i(TAG, "=====367===== im_count : " + im_count);
        LoginImManager.getInstance().initIMKit(im_count);
        Entry loginEntry = new Entry(msg, Constant.URL_FIXTURE + "login");
        YaoyueManager.getInstance().saveEntry(loginEntry);
        IntentUtils.showIntent(this, MainActivity.class);
        // The callback closes this activity only once the IM login succeeds.
        LoginImManager.getInstance().login(im_count, password, callback);
        // The access token becomes the new session id, replacing the empty value set when a login
        // was attempted.
        SharePrefUtils.getInstance().setSessionId(mUser.getData().getAccess_token());
        String mobile = mUser.getData().getMobile();
        SharePrefUtils.getInstance().setUserMobile(mobile);
        SharePrefUtils.getInstance().setYaoyue_im_account(mUser.getData().getYaoyue_im_account());
        SharePrefUtils.getInstance().setLoginOrRegisterJson(msg);
        // The Observable never emits or completes; it only runs save on an io thread, so the many
        // preference writes do not hold up this method.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                save(mUser);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Copies profile fields from the response into SharePrefUtils. Numeric ids are stored as
     * strings by concatenating with an empty string, so a city id of 12 becomes "12". Latitude and
     * longitude are written only when non-empty and are parsed with Double.valueOf, so an empty
     * value keeps whatever was stored before.
     */
    private void save(UserBean mUser) {
        SharePrefUtils.getInstance().setUserCityId("" + mUser.getData().getCity_id());
        SharePrefUtils.getInstance().setInvitationCode(mUser.getData().getUsername());
        SharePrefUtils.getInstance().setId(mUser.getData().getId());
        SharePrefUtils.getInstance().setCertification(mUser.getData().getVerify_status());
        SharePrefUtils.getInstance().setRealSex(String.valueOf(mUser.getData().getGender()));
        SharePrefUtils.getInstance().setCompany(mUser.getData().getCompany());
        SharePrefUtils.getInstance().setPosition(mUser.getData().getPosition());
        SharePrefUtils.getInstance().setCompanyLocate(mUser.getData().getCompany_locate());
        SharePrefUtils.getInstance().setAddress(mUser.getData().getAddress());
        SharePrefUtils.getInstance().setOneWord(mUser.getData().getIntro());
        SharePrefUtils.getInstance().setRealName(mUser.getData().getNickname());
        SharePrefUtils.getInstance().setIndustry_Son_Id("" + mUser.getData().getIndustry_son_id());
        SharePrefUtils.getInstance().setIdentity_Tag_Id(mUser.getData().getTag_identity_id() + "");
        SharePrefUtils.getInstance().setIdentity_Tag_Name(mUser.getData().getTag_identity_name());
        SharePrefUtils.getInstance().setPhotoPath(mUser.getData().getAvatar());
        if (!TextUtils.isEmpty(mUser.getData().getLatitude())) {
            SharePrefUtils.getInstance().setLatitude(Double.valueOf(mUser.getData().getLatitude()));
        }
        if (!TextUtils.isEmpty(mUser.getData().getLongitude())) {
            SharePrefUtils.getInstance().setLongitude(Double.valueOf(mUser.getData().getLongitude()));
        }
        SharePrefUtils.getInstance().setMobile(mUser.getData().getMobile());
    }

    @Override
    public void showErrorMessage(String msg) {
        LogUtils.i(TAG, "===============389============== " + msg);
        showSnackbarUtil(msg);
    }

    @Override
    public Loader<LoginPresenter> onCreateLoader(int id, Bundle args) {
        // The factory defers building LoginPresenter until the loader asks for one, passing this
        // activity to it.
        return new PresenterLoader<LoginPresenter>(this, new PresenterFactory<LoginPresenter>() {
            @Override
            public LoginPresenter create() {
                return new LoginPresenter(LoginActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<LoginPresenter> loader, LoginPresenter data) {
        LogUtils.i(TAG, "------>>>>onLoadFinished");
        // Order matters here: the presenter is attached, then mApi is created and handed to it,
        // and only then does getIntents run, since its WeChat branch needs both.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new LoginApi();
        mApi.setRxAppCompatActivity(this);
        ((LoginPresenter) mPresenter).setApi(mApi);
        requestFocus(tv_userName);
        getIntents();

        // The initialize check (flag 4) runs only when no cached response with real JSON exists
        // under this key. checkVersionFeature saves under the same key, so later launches skip the
        // request.
        Entry entry = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "r=initialize/check");
        if (entry == null || TextUtils.isEmpty(entry.getJson())) {
            mApi.setFlag(4);
            mPresenter.onStart();
        }
    }

    @Override
    public void onLoaderReset(Loader<LoginPresenter> loader) {
        mPresenter = null;
    }

    /**
     * QQ第三方登陆
     */
    private void thirdLoginWithQQ() {
        // Login starts only when no valid QQ session exists; if one is already valid, the click
        // does nothing.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "get_user_info", mBaseUiListener);
        }
    }

    /**
     * QQ登录回调
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // The QQ result is cast to org.json.JSONObject, not the fastjson JSONObject imported
            // above. optString yields an empty string for a missing key.
            String access_token = ((org.json.JSONObject) o).optString("access_token");
            String openid = ((org.json.JSONObject) o).optString("openid");

            // Flag 2 marks a QQ login on the shared mApi before the presenter call.
            mApi.setFlag(2);
            mApi.setToken(access_token);
            mApi.setOpenId(openid);
            mPresenter.onQQLogin();
            LogUtils.i(TAG, "========QQ======access_token== " + (TextUtils.isEmpty(access_token) ? "" : "******"));
            LogUtils.i(TAG, "========QQ======openid== " + openid);
        }

        @Override
        public void onError(UiError uiError) {
            LogUtils.i(TAG, "========QQ======onError==");
        }

        @Override
        public void onCancel() {
            LogUtils.i(TAG, "========QQ======onCancel==");
        }
    }

    /**
     * 微信登陆
     */
    private void thirdLoginWithWeChat() {
        // Marks the pending WeChat request as a login; getIntents clears this marker when it
        // handles a returned code.
        SharePrefUtils.getInstance().setIsLoginOrBindWx("login");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mIWXAPI.sendReq(req);
    }

    /**
     * 微博登录
     */
    private void thirdLoginWithWeibo() {
        // This uses client SSO authorization. The result comes in through onActivityResult, which
        // forwards it to mSsoHandler and from there to AuthListener.
        mSsoHandler.authorizeClientSso(new AuthListener());
    }

    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle bundle) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(bundle);
            String code = bundle.getString("code");
            //从这里获取用户输入的 电话号码信息
            String phoneNum = mAccessToken.getPhoneNum();

            // Only a valid token leads to a login, with token, uid and flag 3 set on mApi. An
            // invalid token, a cancel or an exception does nothing.
            if (mAccessToken.isSessionValid()) {
                mApi.setToken(mAccessToken.getToken());
                mApi.setUid(mAccessToken.getUid());
                mApi.setFlag(3);
                mPresenter.onWeiBoLogin();
            }
        }

        @Override
        public void onCancel() {
        }


        @Override
        public void onWeiboException(WeiboException e) {
        }
    }


    /**
     * Parses the initialize check response with fastjson and stores the service phone shown in the
     * contact popup. It also caches the raw JSON under the key that onLoadFinished looks up.
     */
    public void checkVersionFeature(String json) {
        FeatureBean featureBean = JSONObject.parseObject(json, FeatureBean.class);
        SharePrefUtils.getInstance().setPhone(featureBean.getData().getPhone().getData());
        Entry checkEntry = new Entry(json, Constant.URL_FIXTURE + "r=initialize/check");
        YaoyueManager.getInstance().saveEntry(checkEntry);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the QQ SDK and, when it exists, to the Weibo handler; this
        // is how their listeners receive the login replies.
        Tencent.onActivityResultData(requestCode, resultCode, data, mBaseUiListener);
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
