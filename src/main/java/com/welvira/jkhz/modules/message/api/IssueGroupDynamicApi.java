/*
 * Builds requests for posting a group update. Callers chain setters for content, pictures, audio,
 * the privilege fields and mobile. The BaseApi flag then picks the QR code fetch, the post itself,
 * or the mobile upload.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class IssueGroupDynamicApi extends BaseApi {
    private String content;
    private String audio;
    private String pictures;
    private String privilege_type;
    private String mobile;
    private String privilege_users;

    public IssueGroupDynamicApi setContent(String content) {
        this.content = content;
        return this;
    }

    public IssueGroupDynamicApi setAudio(String audio) {
        this.audio = audio;
        return this;
    }

    public IssueGroupDynamicApi setPictures(String pictures) {
        this.pictures = pictures;
        return this;
    }

    public IssueGroupDynamicApi setPrivilege_type(String privilege_type) {
        this.privilege_type = privilege_type;
        return this;
    }

    public IssueGroupDynamicApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public IssueGroupDynamicApi setPrivilege_users(String privilege_users) {
        this.privilege_users = privilege_users;
        return this;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Flag 2 passes pictures before audio, an order unlike the setters and fields, so it must
        // follow the endpoint's parameter order. Flag 3 sends only mobile, flag 1 uses no field,
        // and any other flag returns null.
        return mFlag == 1 ? methods.getQRCode() :
                mFlag == 2 ? methods.sendGroupDynamic(content, pictures, audio, privilege_type, mobile, privilege_users) :
                mFlag == 3 ? methods.uploadUserMobile(mobile) :
                null;
    }
}
