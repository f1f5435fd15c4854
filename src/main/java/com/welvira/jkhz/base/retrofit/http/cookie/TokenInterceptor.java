/*
 * Rewrites every outgoing request to carry a fixed User-Agent and, as X-Access-Token, the session
 * string stored in SharePrefUtils, then passes it down the chain.
 */
package com.welvira.jkhz.base.retrofit.http.cookie;

import com.welvira.jkhz.utils.SharePrefUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description：token 拦截器，在请求头中加入保存的 access_token
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any earlier value with the same name, and the session is read again for
        // each request, so a new login takes effect without rebuilding the client.
        Request request = chain.request().newBuilder()
                .header("User-Agent", "Android")
                .header("X-Access-Token", SharePrefUtils.getInstance().getSession())
                .build();
        return chain.proceed(request);
    }
}
