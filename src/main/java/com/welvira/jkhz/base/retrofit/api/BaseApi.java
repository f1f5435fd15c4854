/*
 * Holds the settings of one request, which HttpManager reads while running it. A subclass supplies
 * the Retrofit observable through getObservable, and the setters choose the loading dialog, result
 * caching, cache lifetime and the activity or fragment that owns the request. Each setter returns
 * this, so a request can be configured in one chained expression before it is handed to
 * HttpManager. Cached results are keyed by getUrl, so the method must be set whenever caching is
 * on.
 */
package com.welvira.jkhz.base.retrofit.api;

import com.welvira.jkhz.base.rxlife.RxAppCompatActivity;
import com.welvira.jkhz.base.rxlife.RxFragment;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.utils.Constant;

import rx.Observable;

/**
 * description：请求数据统一封装类
 */
public abstract class BaseApi<T> {
    protected final String TAG = this.getClass().getSimpleName();
    /*rx生命周期管理*/
    private RxAppCompatActivity rxAppCompatActivity;
    /**
     * Only one owner is read per request: the activity by the doHttpActivity entry points of
     * HttpManager, the fragment by the doHttpFragment ones.
     */
    private RxFragment rxFragment;
    /*是否显示加载框*/
    private boolean showProgress = true;
    /*是否需要缓存处理*/
    private boolean cache;
    /*方法-如果需要缓存必须设置这个参数*/
    private String method;
    /*有网情况下的本地缓存时间,秒*/
    private int cookieNetWorkTime = Constant.cookieNetWorkTime;
    /*请求类别*/
    public int mFlag;

    /**
     * 设置参数
     */
    public abstract Observable getObservable(HttpService methods);

    /**
     * HttpManager reads the flag only to build the message of the exception it raises when
     * getObservable returns null.
     */
    public BaseApi<T> setFlag(int flag) {
        this.mFlag = flag;
        return this;
    }

    public int getFlag() {
        return mFlag;
    }

    public BaseApi<T> setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    /**
     * Caching also needs setMethod, because the cache row is found by getUrl.
     */
    public BaseApi<T> setCache(boolean cache) {
        this.cache = cache;
        return this;
    }

    public boolean isCache() {
        return cache;
    }

    public BaseApi<T> setMethod(String method) {
        this.method = method;
        return this;
    }

    public String getMethod() {
        return method;
    }

    /**
     * This is the database key for the cached result; if method was never set, Java string
     * concatenation makes the key end in the text null.
     */
    public String getUrl() {
        return Constant.URL_FIXTURE + method;
    }

    /**
     * Seconds; HttpManager multiplies this by 1000 and compares it with the age of the stored
     * result in milliseconds, so 60 serves results saved less than a minute ago.
     */
    public BaseApi<T> setCookieNetWorkTime(int cookieNetWorkTime) {
        this.cookieNetWorkTime = cookieNetWorkTime;
        return this;
    }

    public int getCookieNetWorkTime() {
        return cookieNetWorkTime;
    }

    public BaseApi<T> setRxAppCompatActivity(RxAppCompatActivity rxAppCompatActivity) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        return this;
    }

    public RxAppCompatActivity getRxAppCompatActivity() {
        return rxAppCompatActivity;
    }

    public BaseApi<T> setRxFragment(RxFragment rxFragment) {
        this.rxFragment = rxFragment;
        return this;
    }

    public RxFragment getRxFragment() {
        return rxFragment;
    }
}
