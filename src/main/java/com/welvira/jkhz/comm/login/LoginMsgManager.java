/*
 * Turns a successful login JSON response into saved local state and starts the main screen.
 * saveLoginInfo parses the response into a UserBean and stores the IM account and password. It
 * then starts IMKit, caches the raw JSON, opens MainActivity and logs into IM. After that it saves
 * the session token and mobile, posts a "Login" event with code 200 on RxBus and stores the raw
 * JSON. Last, it hands the remaining profile fields to save on an RxJava io thread. The response
 * must contain data and its chat object, since both are dereferenced without checks.
 */
package com.welvira.jkhz.comm.login;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.comm.bean.UserBean;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.IntentUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.google.gson.Gson;

import rx.Observable;
import rx.schedulers.Schedulers;

public class LoginMsgManager {
    /**
     * Every callback method is empty, so the result of the IM login is not reported anywhere.
     */
    private IWxCallback callback = new IWxCallback() {
        @Override
        public void onSuccess(Object... arg0) {

        }

        @Override
        public void onProgress(int arg0) {

        }

        @Override
        public void onError(int arg0, String arg1) {

        }
    };

    /**
     * Returns a new object on each call. Nothing is shared between callers apart from the callback
     * each instance creates.
     */
    public static LoginMsgManager getInstance() {
        return new LoginMsgManager();
    }

    public void saveLoginInfo(Activity context, String result) {
        Gson g = new Gson();
        UserBean mUser = g.fromJson(result, UserBean.class);
        //获取IM账号
        String im_count = mUser.getData().getIm_account();
        //获取IM密码
        String password = mUser.getData().getChat().getPassword();

        //保存IM账户信息
        SharePrefUtils.getInstance().setIm_Account(im_count);
        // The IM account and password are saved before initIMKit and login use the same values.
        SharePrefUtils.getInstance().setIm_Password(password);
        //初始化IMKit
        LoginImManager.getInstance().initIMKit(im_count);

        // Caches the whole response under the fixture URL plus "login".
        YaoyueManager.getInstance().saveEntry(new Entry(result, Constant.URL_FIXTURE + "login"));
        // Only the start of MainActivity is requested here. The IM login and the preference writes
        // below still run afterwards in this method.
        IntentUtils.showIntent(context, MainActivity.class);

        //登录IM
        LoginImManager.getInstance().login(im_count, password, callback);
        //保存SessionId
        SharePrefUtils.getInstance().setSessionId(mUser.getData().getAccess_token());
        //保存手机号
        String mobile = mUser.getData().getMobile();
        // The mobile number is also written again later, in save, through setMobile.
        SharePrefUtils.getInstance().setUserMobile(mobile);

        //消息列表生成登录成功的标识位
        RxBus.getDefault().post(200, "Login");

        SharePrefUtils.getInstance().setYaoyue_im_account(mUser.getData().getYaoyue_im_account());
        // The raw response is kept as well as the parsed fields, so the full JSON stays available
        // in preferences.
        SharePrefUtils.getInstance().setLoginOrRegisterJson(result);

        //异步修改本地信息
        Observable.create((Observable.OnSubscribe<Void>) subscriber -> save(mUser))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Runs on the io scheduler, so these preferences may not be written yet when MainActivity
     * first reads them. Numeric ids are stored as strings; a city_id of 12, for example, is saved
     * as "12".
     */
    private void save(UserBean mUser) {
        //保存城市id
        SharePrefUtils.getInstance().setUserCityId(mUser.getData().getCity_id() + "");
        //保存邀请码
        SharePrefUtils.getInstance().setInvitationCode(mUser.getData().getUsername());
        //保存id
        SharePrefUtils.getInstance().setId(mUser.getData().getId());
        //保存认证状态
        SharePrefUtils.getInstance().setCertification(mUser.getData().getVerify_status());
        //保存真实性别
        SharePrefUtils.getInstance().setRealSex(String.valueOf(mUser.getData().getGender()));
        //保存公司名字
        SharePrefUtils.getInstance().setCompany(mUser.getData().getCompany());
        //保存职务
        SharePrefUtils.getInstance().setPosition(mUser.getData().getPosition());
        //保存公司位置
        SharePrefUtils.getInstance().setCompanyLocate(mUser.getData().getCompany_locate());
        //保存用户地址
        SharePrefUtils.getInstance().setAddress(mUser.getData().getAddress());
        //保存一句话
        SharePrefUtils.getInstance().setOneWord(mUser.getData().getIntro());
        //保存用户姓名
        SharePrefUtils.getInstance().setRealName(mUser.getData().getNickname());
        //保存子行业的id
        SharePrefUtils.getInstance().setIndustry_Son_Id(mUser.getData().getIndustry_son_id() + "");
        //保存用户用户身份Tag id
        SharePrefUtils.getInstance().setIdentity_Tag_Id(mUser.getData().getTag_identity_id() + "");
        //保存用户用户身份Tag 名字
        SharePrefUtils.getInstance().setIdentity_Tag_Name(mUser.getData().getTag_identity_name());
        //保存头像地址
        SharePrefUtils.getInstance().setPhotoPath(mUser.getData().getAvatar());
        //纬度
        if (!TextUtils.isEmpty(mUser.getData().getLatitude())) {
            // TextUtils.isEmpty treats null and "" alike, so a missing coordinate is skipped. A
            // value such as "30.5" is stored as the double 30.5.
            SharePrefUtils.getInstance().setLatitude(Double.valueOf(mUser.getData().getLatitude()));
        }
        //经度
        if (!TextUtils.isEmpty(mUser.getData().getLongitude())) {
            SharePrefUtils.getInstance().setLongitude(Double.valueOf(mUser.getData().getLongitude()));
        }
        // This write goes through setMobile, which is a different setter from the earlier
        // setUserMobile.
        SharePrefUtils.getInstance().setMobile(mUser.getData().getMobile());
    }
}
