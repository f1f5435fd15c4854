/*
 * Runs WeChat app payment in two steps. createOrder asks the server for a prepay order over its
 * own Retrofit client and returns the raw JSON body, or "" on failure. pay reads that body's
 * "data" object into a PayReq and sends it to the WeChat app. createOrder uses the blocking
 * execute, so it must be called off the Android main thread, and its result is what pay expects as
 * orderInfo.
 */
package com.welvira.jkhz.manager;

import android.app.Activity;
import android.content.Context;

import com.welvira.jkhz.base.retrofit.http.cookie.CacheInterceptor;
import com.welvira.jkhz.base.retrofit.http.cookie.TokenInterceptor;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.modules.person.bean.DefaultBean;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 功能描述:  微信支付工具类
 */
public class WeChatPayManager {

    public static String createOrder(Activity activity, String resultMoney,String whoConn) {
        OkHttpClient.Builder mOkBuilder = new OkHttpClient.Builder();
        // Each call builds a new client with a 20-second connect timeout; nothing is shared
        // between calls.
        mOkBuilder.connectTimeout(20, TimeUnit.SECONDS);
        mOkBuilder.addInterceptor(new TokenInterceptor());
        // TokenInterceptor is added as an application interceptor and CacheInterceptor as a
        // network interceptor. In OkHttp the latter runs only for requests that actually reach the
        // network.
        mOkBuilder.addNetworkInterceptor(new CacheInterceptor());
        Retrofit retrofit = new Retrofit.Builder()
                .client(mOkBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(Constant.BASE_URL)
                .build();
        // Passes the fixed channel "WeChat" and trade type "APP" together with the amount and the
        // caller's whoConn value.
        Call<String> ppOrder = retrofit.create(HttpService.class).forPrePay("WeChat", resultMoney, "APP",whoConn);
        try {
            Response<String> mStringResponse = ppOrder.execute();
            String body = mStringResponse.body();
            // DefaultBean is used only to check the code; the untouched body is returned so that
            // pay can read its "data" object.
            DefaultBean bean = new Gson().fromJson(body, DefaultBean.class);
            if (bean != null && bean.getCode() == 200) {
                return body;
            } else {
                // A null bean or any code other than 200 yields "". Callers must treat the empty
                // string as "no order".
                return "";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, so a network failure also yields "".
        return "";
    }

    public static void pay(String orderInfo, Context context) {
        LogUtils.i("fill_reward 调用微信支付功能");
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(orderInfo);
            JSONObject params = json.optJSONObject("data");
            req.appId = params.optString("appid");
            // partnerid is read as a number and turned into text, for example 1230000101 becomes
            // "1230000101". optInt gives 0 if the field is missing.
            req.partnerId = params.optInt("partnerid") + "";
            req.prepayId = params.getString("prepayid");
            req.nonceStr = params.getString("noncestr");
            // getString and getInt throw JSONException for missing or wrong-typed fields. The
            // catch below then logs the error, and no request is sent.
            req.timeStamp = params.getInt("timestamp") + "";
            req.packageValue = params.getString("packageValue");
            req.sign = params.getString("sign");
            // The API object is created and registered with the appId taken from the server
            // response before sendReq is called.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, req.appId);
            msgApi.registerApp(req.appId);
            msgApi.sendReq(req);
            LogUtils.i("WeChatPayManager", "========Order======6==");
        } catch (JSONException e) {
            LogUtils.i("fill_reward 调用微信支付失败 :" + e.toString());
            e.printStackTrace();
        }

    }
}
