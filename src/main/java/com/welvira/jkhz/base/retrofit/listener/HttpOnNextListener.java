package com.welvira.jkhz.base.retrofit.listener;

/**
 * description：网络请求结果回调
 */
public interface HttpOnNextListener {

    /**
     * 成功后回调方法
     *
     * @param result 返回的 json
     * @param method 请求的方法名
     */
    void onNext(String result, String method);

    /**
     * 失败后回调方法：服务器错误时为返回的 json，其余为异常
     */
    void onError(Object e);
}
