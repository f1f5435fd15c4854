/*
 * Logs each request's method and url, lets the rest of the chain run, then logs the status code,
 * the final url, the elapsed milliseconds and the start of the body.
 */
package com.welvira.jkhz.base.retrofit.http.cookie;

import com.welvira.jkhz.utils.LogUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description：打印请求和响应的日志
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        LogUtils.i("OkHttp", "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        long took = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        // peekBody copies at most 1024*1024 bytes without consuming the response, so the caller
        // can still read the whole body; longer bodies appear cut off in the log.
        LogUtils.i("OkHttp", "<-- " + response.code() + " " + response.request().url() + " (" + took + "ms)\n"
                + response.peekBody(1024 * 1024).string());
        return response;
    }
}
