/*
 * Builds one Retrofit service per instance, runs BaseApi requests through it and delivers every
 * outcome to a single HttpOnNextListener. doHttpDeal gets the api's observable, runs the call on
 * an io thread with delivery on the main thread, can end it when the owner is destroyed, and
 * subscribes a new HttpSubscriber. The subscriber may answer from the CookieDbUtil cache before
 * the call and may show a loading dialog. It treats a body whose code is not 200 as an error,
 * stores successful bodies for caching apis, and falls back to a stored body when the call fails.
 * Each request gets its own subscriber and dialog.
 */
package com.welvira.jkhz.base.retrofit.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.cookie.CookieResult;
import com.welvira.jkhz.base.retrofit.http.cookie.LoggingInterceptor;
import com.welvira.jkhz.base.retrofit.http.cookie.TokenInterceptor;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.retrofit.utils.CookieDbUtil;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.CustomDialog;
import com.welvira.jkhz.utils.Constant;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description：http 交互处理类
 * 服务器返回 code 为 200 时把 json 交给 onNext，否则把 json 交给 onError；请求失败时把异常交给 onError
 */
public class HttpManager {
    /**
     * Only used for the loading dialog, and only when it is an Activity.
     */
    private Context mContext;
    private HttpOnNextListener mOnNextListener;
    private HttpService mHttpService;

    public HttpManager(Context context, HttpOnNextListener onNextListener) {
        this.mContext = context;
        this.mOnNextListener = onNextListener;
        // Interceptors run in the order they are added, so the token headers are set before
        // LoggingInterceptor starts timing the call.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(Constant.connectionTime, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .build();
        // The scalars converter returns the body as a raw String, which is why isSuccess parses
        // the json itself.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(Constant.BASE_URL)
                .build();
        mHttpService = retrofit.create(HttpService.class);
    }

    /**
     * 处理请求，绑定 api 所设 RxAppCompatActivity 的生命周期
     */
    public void doHttpActivityDeal(BaseApi api) {
        // With no activity set, the request runs without a lifecycle binding, the same as
        // doHttpActivityDealWithNo.
        doHttpDeal(api, api.getRxAppCompatActivity() == null ? null : api.getRxAppCompatActivity().bindToLifecycle());
    }

    /**
     * 处理请求，不绑定生命周期
     */
    public void doHttpActivityDealWithNo(BaseApi api) {
        doHttpDeal(api, null);
    }

    /**
     * 处理请求，绑定 api 所设 RxFragment 的生命周期
     */
    public void doHttpFragmentDeal(BaseApi api) {
        // With no fragment set, the request runs unbound, the same as doHttpFragmentDealWithNo.
        doHttpDeal(api, api.getRxFragment() == null ? null : api.getRxFragment().bindToLifecycle());
    }

    /**
     * 处理请求，不绑定生命周期
     */
    public void doHttpFragmentDealWithNo(BaseApi api) {
        doHttpDeal(api, null);
    }

    @SuppressWarnings("unchecked")
    private void doHttpDeal(BaseApi api, Observable.Transformer<String, String> lifecycle) {
        Observable<String> observable;
        // A request builder that throws or returns null becomes an error observable, so the
        // failure still reaches HttpSubscriber.onError and its cache fallback instead of escaping
        // to the caller.
        try {
            observable = api.getObservable(mHttpService);
            if (observable == null) {
                throw new NullPointerException("no request for flag " + api.getFlag());
            }
        } catch (RuntimeException e) {
            observable = Observable.error(e);
        }
        // The network call runs on an io thread; onNext, onError and onCompleted arrive on the
        // main thread, where the dialog can be dismissed.
        observable = observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // When the owner is destroyed, takeUntil completes the stream, so the subscriber gets
        // onCompleted, which dismisses its dialog, instead of a result.
        if (lifecycle != null) {
            observable = observable.compose(lifecycle);
        }
        observable.subscribe(new HttpSubscriber(api));
    }

    /**
     * For example, {"code":200} counts as success; {"code":500} does not, and neither does text
     * that is not a json object. A missing code reads as 0 through optInt and also fails.
     */
    private static boolean isSuccess(String result) {
        try {
            return 200 == new JSONObject(result).optInt("code");
        } catch (JSONException e) {
            return false;
        }
    }

    private class HttpSubscriber extends Subscriber<String> {
        private BaseApi mApi;
        private Dialog mDialog;

        HttpSubscriber(BaseApi api) {
            this.mApi = api;
        }

        @Override
        public void onStart() {
            // On a cache hit, a stored body younger than the cache lifetime is delivered as a
            // success and the subscriber unsubscribes, so no dialog appears and no network result
            // reaches it. With 60 seconds, a body saved 30000 ms ago is used; one saved 90000 ms
            // ago is not, and the request goes ahead.
            if (mApi.isCache()) {
                CookieResult cookie = CookieDbUtil.getInstance().queryCookieBy(mApi.getUrl());
                if (cookie != null && System.currentTimeMillis() - cookie.getTime() < mApi.getCookieNetWorkTime() * 1000L) {
                    mOnNextListener.onNext(cookie.getResult(), mApi.getMethod());
                    unsubscribe();
                    return;
                }
            }
            // Cancelling the dialog unsubscribes, which drops the pending result.
            if (mApi.isShowProgress() && mContext instanceof Activity) {
                mDialog = CustomDialog.createLoadingDialog(mContext);
                mDialog.setOnCancelListener(dialog -> unsubscribe());
                mDialog.show();
            }
        }

        @Override
        public void onNext(String result) {
            dismissDialog();
            // A reply that the server marked as failed goes to onError as the raw json String, not
            // as a Throwable, and is never cached.
            if (!isSuccess(result)) {
                mOnNextListener.onError(result);
                return;
            }
            // Only successful bodies are cached. An existing row for the url is updated in place,
            // so each url keeps one row; otherwise a new row is inserted.
            if (mApi.isCache()) {
                CookieResult cookie = CookieDbUtil.getInstance().queryCookieBy(mApi.getUrl());
                if (cookie == null) {
                    CookieDbUtil.getInstance().saveCookie(new CookieResult(mApi.getUrl(), result, System.currentTimeMillis()));
                } else {
                    cookie.setResult(result);
                    cookie.setTime(System.currentTimeMillis());
                    CookieDbUtil.getInstance().updateCookie(cookie);
                }
            }
            mOnNextListener.onNext(result, mApi.getMethod());
        }

        @Override
        public void onError(Throwable e) {
            dismissDialog();
            // When the call fails, a caching api falls back to the last stored body whatever its
            // age and delivers it through onNext as if it were fresh; otherwise the Throwable goes
            // to onError.
            CookieResult cookie = mApi.isCache() ? CookieDbUtil.getInstance().queryCookieBy(mApi.getUrl()) : null;
            if (cookie != null) {
                mOnNextListener.onNext(cookie.getResult(), mApi.getMethod());
            } else {
                mOnNextListener.onError(e);
            }
        }

        /**
         * Also reached when a lifecycle binding ends the stream.
         */
        @Override
        public void onCompleted() {
            dismissDialog();
        }

        private void dismissDialog() {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
}
