/*
 * Builds one of three server requests from fields set beforehand, chosen by the inherited mFlag: 1
 * loads a group's details, 2 publishes a moment tied to the group, and 3 updates an existing
 * moment. All setters must run before getObservable, because it reads the fields only at that
 * point.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import java.util.Arrays;

import rx.Observable;

public class IssueGroupNoticeApi extends BaseApi {

    private String group_id;

    private String content;
    private String pictures;
    private String audio;
    private String privilege_type;
    private String moments_id;

    public void setPrivilege_type(String privilege_type) {
        this.privilege_type = privilege_type;
    }

    public void setMoments_id(String moments_id) {
        this.moments_id = moments_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // For flag 2 the group id is wrapped as the text of a one-element array, so "42" becomes
        // "[42]" and null becomes "[null]". Any flag other than 1, 2 or 3 yields null.
        return mFlag == 1 ? methods.getGroupDetail(group_id)
                : mFlag == 2 ? methods.momentsRekease(content, pictures, privilege_type, audio, "1", Arrays.toString(new String[]{group_id}))
                : mFlag == 3 ? methods.updateMoments(moments_id, content, pictures, audio) : null;
    }
}
