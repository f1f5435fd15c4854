/*
 * Launch screen with no layout that decides where the app starts. Without a stored session or
 * without network it opens GuideActivity. Otherwise, on API 23 and above, it asks for
 * READ_PHONE_STATE and then, whether or not the permission is granted, fetches user info before it
 * opens MainActivity. Below API 23 it opens MainActivity directly. Once MainActivity is started,
 * loginIm signs in to the IM service when credentials are stored and reports the result on RxBus.
 */
package com.welvira.jkhz.comm;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.listener.SimpleHttpOnNextListener;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.JudgeNetUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SplashActivity extends AbsBaseActivity {



    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected int getContentViewID() {
        return 0;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the flag shows the launcher brought an existing task to the front, this instance
        // closes at once, so a second splash flow does not run over the running app.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
    }

    @Override
    protected void setAdapters() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setLogic() {
        // The stored IM account is read once here and passed to each branch, so every path that
        // starts MainActivity then logs in with the same value.
        final String im_count = SharePrefUtils.getInstance().getIm_Account();
        if (TextUtils.isEmpty(SharePrefUtils.getInstance().getSession()) || !JudgeNetUtils.isConnected(this)) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                LogUtils.i("SplashActivity SDK_INT");
                // Denial is handled the same way as a grant, so the permission only affects what
                // the later code can read, not which screen opens; 301 is this request's code.
                performRequestPermissions("", new String[]{Manifest.permission.READ_PHONE_STATE}, 301, new PermissionsResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        showMainActivity(im_count);
                    }

                    @Override
                    public void onPermissionDenied() {
                        LogUtils.i("SplashActivity onPermissionDenied");
                        showMainActivity(im_count);
                    }
                });
            } else {
                // Below API 23 the user-info request is skipped entirely, and the splash is
                // finished here before the IM login starts.
                startActivity(new Intent(this, MainActivity.class));
                AppManager.getAppManager().finishActivity(this);
                loginIm(im_count);
            }
        }
    }

    public void showMainActivity(final String im_count) {
        // The user-info call checks the stored session: success opens MainActivity, and any error
        // sends the user back to GuideActivity.
        HttpManager httpManager = new HttpManager(this, new SimpleHttpOnNextListener() {
            @Override
            public void onNext(String resulte, String mothead) {
                YaoyueManager.getInstance().saveEntry(new Entry(Constant.URL_FIXTURE + "login"));
                // The flag is set before MyApplication.onCreate is run again, so the re-run sees
                // chat marked as initialised.
                MyApplication.myApplication.isChatInit = true;
                MyApplication.myApplication.onCreate();
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                loginIm(im_count);
            }

            @Override
            public void onError(Object code) {
                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            }
        });
        // The request bypasses the cache and shows no progress dialog, because the splash has no
        // UI to show it on.
        httpManager.doHttpActivityDealWithNo(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.getUserInfo();
            }
        }.setCache(false).setShowProgress(false));
    }

    private void loginIm(String im_count) {
        // The IM kit is initialised with the account even when no login follows; the login call
        // runs only when both the account and the stored password are non-empty.
        LoginImManager.getInstance().initIMKit(im_count);
        String im_password = SharePrefUtils.getInstance().getIm_Password();
        if (!TextUtils.isEmpty(im_count) && !TextUtils.isEmpty(im_password)) {
            LogUtils.i("SplashActivity", "====loginIm=======");
            LoginImManager.getInstance().login(im_count, im_password, new IWxCallback() {
                @Override
                public void onSuccess(Object... arg0) {
                    // The success event, code 200, is posted after 500 ms on the main thread,
                    // while the login flag below is set at once, so listeners that receive the
                    // event already see it set.
                    Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            RxBus.getDefault().post(200, "Login");
                        }
                    });
                    LoginImManager.getInstance().setLoginSuccess(true);
                    LogUtils.i(TAG, "====onSuccess=======");
                }

                @Override
                public void onError(int arg0, String arg1) {
                    //提示登录失败
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            RxBus.getDefault().post(404, "Login");
                            SharePrefUtils.getInstance().setOverdue(false);
                        }
                    }, 500);
                    LogUtils.i(TAG, "====onError=======");
                }

                @Override
                public void onProgress(int arg0) {

                }
            });
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message) {

    }

}
