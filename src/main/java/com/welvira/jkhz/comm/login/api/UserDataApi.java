/*
 * Carries the profile fields for one user-data request and turns them into an HttpService call
 * based on the inherited flag. Each setter returns this, so a caller can chain them before the
 * request is built.
 */
package com.welvira.jkhz.comm.login.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class UserDataApi extends BaseApi {

    private String avatar;

    private String nickname;

    private String industry_son_id;

    private String tag_identity_id;

    private String main_service_id;

    private String company;

    private String position;

    public UserDataApi setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public UserDataApi setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public UserDataApi setIndustry_son_id(String industry_son_id) {
        this.industry_son_id = industry_son_id;
        return this;
    }

    public UserDataApi setTag_identity_id(String tag_identity_id) {
        this.tag_identity_id = tag_identity_id;
        return this;
    }

    public UserDataApi setMain_service_id(String main_service_id) {
        this.main_service_id = main_service_id;
        return this;
    }

    public UserDataApi setCompany(String company) {
        this.company = company;
        return this;
    }

    public UserDataApi setPosition(String position) {
        this.position = position;
        return this;
    }


    @Override
    public Observable getObservable(HttpService methods) {
        // Flag 1 reads the current user's info and ignores every field, and any other flag uploads
        // the profile. The upload takes main_service_id last, after company and position, which
        // differs from the field order, and it passes any field never set as null.
        return mFlag == 1 ? methods.getUserInfo() : methods.uploadPersonalProfile(avatar, nickname, industry_son_id, tag_identity_id, company, position, main_service_id);
    }
}
