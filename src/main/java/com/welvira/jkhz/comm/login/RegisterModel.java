/*
 * Sends the registration and verification-code requests through HttpManager and handles the
 * replies. When the current api's flag is 0, the reply is parsed as a UserBean. The session token,
 * IM credentials and raw JSON are stored, the raw JSON is cached as an Entry under the login URL
 * key, and IM is initialised with the returned account. The remaining profile fields are written
 * to preferences on an io thread. Every reply, whatever its flag, is then forwarded to the
 * callback listener, and errors are forwarded as strings.
 */
package com.welvira.jkhz.comm.login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.comm.bean.UserBean;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class RegisterModel extends BaseModel<RegisterApi>  {
    /**
     * Set only by loadData and read later by save on the background thread. They stay empty if
     * only getVeriCode has run.
     */
    private String mUsername = "";
    private String mPassword = "";
    public RegisterModel(@NonNull Context context, @NonNull OnDataCallbackListener callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public void initialize() {

    }
    @Override
    public void loadData(RegisterApi api) {
        // onNext reads mApi's flag, so mApi must be assigned before the request is sent.
        mApi = api;
        mUsername = api.username;
        mPassword = api.password;
        new HttpManager(mContext, this).doHttpActivityDeal(mApi);
    }

    /**
     * Uses the same request path as loadData but leaves mUsername and mPassword untouched, so save
     * keeps whatever the last loadData call captured.
     */
    public void getVeriCode(RegisterApi api) {
        mApi = api;
        new HttpManager(mContext, this).doHttpActivityDeal(mApi);
    }

    @Override
    public void onNext(String result, String method) {
        // Flag 0 gets full login handling. Any other flag, such as 1, which RegisterPresenter
        // treats as a plain message reply, skips parsing and only reaches the listener below.
        if (mApi.getFlag() == 0) {
            final UserBean user_bean = JSONObject.parseObject(result,UserBean.class);
            SharePrefUtils.getInstance().setSessionId(user_bean.getData().getAccess_token());

            // UserDataActivity.setLogic reads this same key to prefill its form.
            YaoyueManager.getInstance().saveEntry(new Entry(result,Constant.URL_FIXTURE+"login"));
            LogUtils.i("RegisterModel","========onNext======="+user_bean.getData().getIm_account());

            //IM登录
            LoginImManager.getInstance().initIMKit(user_bean.getData().getIm_account());
            // The IM account and chat password are stored after initIMKit has been called with the
            // account.
            SharePrefUtils.getInstance().setIm_Account(user_bean.getData().getIm_account());
            SharePrefUtils.getInstance().setIm_Password(user_bean.getData().getChat().getPassword());
            SharePrefUtils.getInstance().setLoginOrRegisterJson(result);
            // Fire-and-forget: save runs on an io thread and the subscriber never receives a
            // value. The listener call below can therefore run before the preferences are written.
            Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    save(user_bean);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
        // Runs for every flag, after the flag-0 handling if that ran.
        mCallbackListener.onSuccess(result);
    }

    @Override
    public void onError(Object e) {
        mCallbackListener.onError(e.toString());
    }

    /**
     * Copies profile fields into preferences. Numeric ids are stored as strings, so city id 12
     * becomes "12". Latitude and longitude are written only when non-empty and are parsed with
     * Double.valueOf, so "31.2" is stored as 31.2; a non-numeric string would throw
     * NumberFormatException on the io thread.
     */
    private void save(UserBean mUser) {
        SharePrefUtils.getInstance().setUserCityId(mUser.getData().getCity_id() + "");    // 保存当前城市ID
        SharePrefUtils.getInstance().setUserName(mUsername);       //登录成功后 保存用户名
        SharePrefUtils.getInstance().setUserPassword(mPassword);
        SharePrefUtils.getInstance().setInvitationCode(mUser.getData().getUsername());  //用户的邀请码
        // 用户登录或注册 获取后保存用户信息
        SharePrefUtils.getInstance().setId(mUser.getData().getId());
        SharePrefUtils.getInstance().setRealSex(String.valueOf(mUser.getData().getGender()));
        SharePrefUtils.getInstance().setCompany(mUser.getData().getCompany());
        SharePrefUtils.getInstance().setPosition(mUser.getData().getPosition());
        SharePrefUtils.getInstance().setCompanyLocate(mUser.getData().getCompany_locate());
        SharePrefUtils.getInstance().setAddress(mUser.getData().getAddress());
        SharePrefUtils.getInstance().setOneWord(mUser.getData().getIntro());
        SharePrefUtils.getInstance().setIndustry_Son_Id(mUser.getData().getIndustry_son_id()+"");
        SharePrefUtils.getInstance().setIdentity_Tag_Id(mUser.getData().getTag_identity_id() + "");
        SharePrefUtils.getInstance().setIdentity_Tag_Name(mUser.getData().getTag_identity_name());
        SharePrefUtils.getInstance().setYaoyue_im_account(mUser.getData().getYaoyue_im_account());
        if(!TextUtils.isEmpty(mUser.getData().getLatitude())){
            SharePrefUtils.getInstance().setLatitude(Double.valueOf(mUser.getData().getLatitude()));
        }
        if(!TextUtils.isEmpty(mUser.getData().getLongitude())){
            SharePrefUtils.getInstance().setLongitude(Double.valueOf(mUser.getData().getLongitude()));
        }
        SharePrefUtils.getInstance().setMobile(mUser.getData().getMobile());
    }
}
