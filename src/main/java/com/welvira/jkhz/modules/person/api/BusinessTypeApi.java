/*
 * Collects profile choices through chainable setters that each return this, then turns them into
 * one HttpService call chosen by mFlag. Flag 0 loads a service list for role_id. Flag 1 uploads
 * avatar, nickname, gender, industry, identity tag and main service. Flag 3 fetches the user's
 * info. Flag 4 sends the main service and identity tag. Each call to getObservable first logs the
 * whole object through toString.
 */
package com.welvira.jkhz.modules.person.api;

import android.text.TextUtils;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.utils.LogUtils;

import rx.Observable;

public class BusinessTypeApi extends BaseApi {
    private String role_id;//用户类型
    private String avatar;//头像
    private String gender;//用户性别
    private String nickname;//用户昵称

    private String tag_ids;//用户价值标签
    private String follow_user_ids;	//用户关注
    private String industry_son_id;//行业分类
    private String tag_identity_id;	//身份标签
    private String main_service_id;//主营业务

    public BusinessTypeApi setRole_id(String role_id) {
        this.role_id = role_id;
        return this;
    }

    public BusinessTypeApi setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    /**
     * Stores the int as its decimal text, so 1 becomes "1"; gender stays null until this is
     * called.
     */
    public BusinessTypeApi setGender(int gender) {
        this.gender = ""+gender;
        return this;
    }

    public BusinessTypeApi setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public BusinessTypeApi setTag_ids(String tag_ids) {
        this.tag_ids = tag_ids;
        return this;
    }

    public BusinessTypeApi setFollow_user_ids(String follow_user_ids) {
        this.follow_user_ids = follow_user_ids;
        return this;
    }

    public BusinessTypeApi setIndustry_son_id(String industry_son_id) {
        this.industry_son_id = industry_son_id;
        return this;
    }

    public BusinessTypeApi setTag_identity_id(String tag_identity_id) {
        this.tag_identity_id = tag_identity_id;
        return this;
    }

    /**
     * Null or empty input is ignored and any earlier value is kept, so a blank choice cannot clear
     * a main service already set.
     */
    public BusinessTypeApi setMain_service_id(String main_service_id) {
        if (!TextUtils.isEmpty(main_service_id)) {
            this.main_service_id = main_service_id;
        }
        return this;
    }

    /**
     * Includes mFlag and every field, so the log line in getObservable shows the full request
     * state.
     */
    @Override
    public String toString() {
        return "BusinessTypeApi{" +
                "flag ='"+mFlag + '\'' +
                "role_id='" + role_id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", gender='" + gender + '\'' +
                ", nickname='" + nickname + '\'' +
                ", tag_ids='" + tag_ids + '\'' +
                ", follow_user_ids='" + follow_user_ids + '\'' +
                ", industry_son_id='" + industry_son_id + '\'' +
                ", tag_identity_id='" + tag_identity_id + '\'' +
                ", main_service_id='" + main_service_id + '\'' +
                '}';
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Logs avatar, nickname and the other fields each time an Observable is built.
        LogUtils.i("BusinessTypeApi"," =======1======= "+toString());

        // Flag 2, and any other flag besides 0, 1, 3 and 4, returns null instead of an Observable.
        return 0 == mFlag? methods.main_sevicelist(role_id) :
                1 == mFlag? methods.uploadPersonalProfile(avatar,nickname,gender,industry_son_id,tag_identity_id,main_service_id) :
                3 == mFlag?methods.getUserInfo():
                        4 == mFlag?methods.editMainService_Industry_id(main_service_id,tag_identity_id):
                                null;
    }
}
