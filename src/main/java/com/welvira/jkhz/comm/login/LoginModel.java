/*
 * Runs a BaseApi request through HttpManager, with this model receiving the result in onNext or
 * the failure in onError. Both loadData overloads store the api first, because onNext branches on
 * its flag. A flag-4 response is parsed as a FeatureBean: its phone is saved and the raw JSON is
 * cached under a fixed key, and the listener is not called. Any other response goes to the
 * listener, and then the credentials from the last three-argument loadData are saved. onError
 * forwards failures except IllegalArgumentException and NullPointerException.
 */
package com.welvira.jkhz.comm.login;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.comm.bean.FeatureBean;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

public class LoginModel extends BaseModel {
    private HttpManager mManager;
    /**
     * Set only by the three-argument loadData. After the single-argument overload, onNext saves
     * whatever credentials were stored last, or empty strings if none were.
     */
    private String mUsername = "";
    private String mPassword = "";

    public LoginModel(@NonNull Context context, @NonNull OnDataCallbackListener callbackListener) {
        super(context, callbackListener);
        // This model is passed as the HTTP callback, so responses arrive in onNext and onError
        // below.
        mManager = new HttpManager(mContext, this);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadData(BaseApi api) {
        mApi = api;
        mManager.doHttpActivityDeal(api);
    }

    public void loadData(String username, String password, LoginApi api) {
        mApi = api;
        this.mUsername = username;
        this.mPassword = password;
        mManager.doHttpActivityDeal(api);
    }

    @Override
    public void onNext(String results, String method) {
        // Reads the api stored by the latest loadData. If a second request starts before the first
        // reply arrives, the earlier reply is routed by the later flag.
        if (4 == mApi.getFlag()) {
            FeatureBean bean = JSONObject.parseObject(results, FeatureBean.class);
            SharePrefUtils.getInstance().setPhone(bean.getData().getPhone().getData());
            YaoyueManager.getInstance().saveEntry(new Entry(results, Constant.URL_FIXTURE + "r=initialize/check"));
        } else {
            // The listener sees the result before the username and password are written to
            // preferences.
            mCallbackListener.onSuccess(results);
            SharePrefUtils.getInstance().setUserName(mUsername);
            SharePrefUtils.getInstance().setUserPassword(mPassword);
        }
    }

    @Override
    public void onError(Object throwable) {
        LogUtils.i(TAG, "========onError=======" + throwable.toString());
        // These two exception types are only logged here. They never reach the listener.
        if (!(throwable instanceof IllegalArgumentException)
                && !(throwable instanceof NullPointerException)) {
            mCallbackListener.onError(throwable);
        }
    }
}
