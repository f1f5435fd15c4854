package com.welvira.jkhz.base.retrofit.http.cookie;

import com.welvira.jkhz.utils.Constant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * description：网络拦截器，给响应加上缓存时间
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + Constant.cookieNetWorkTime)
                .build();
    }
}
