/*
 * Requests either chat session info for IM user and group ids or the message header, chosen by the
 * inherited mFlag. idType narrows which id list is sent, and every field must be set before
 * getObservable is called.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.utils.LogUtils;

import rx.Observable;

public class MessageApi extends BaseApi {
    private String user_id;

    private String im_group_ids;

    private String im_user_ids;

    private int idType = 0;

    /**
     * Sets the method name and turns off the progress indicator at construction, so every instance
     * starts with both before any setter runs.
     */
    public MessageApi()
    {
        setMethod("user_info");
        setShowProgress(false);
    }
    public void setIdType(int idType) {
        this.idType = idType;
    }

    public int getIdType() {
        return idType;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setIm_user_ids(String im_user_ids) {
        this.im_user_ids = im_user_ids;
    }

    public void setIm_group_ids(String im_group_ids) {
        this.im_group_ids = im_group_ids;
    }

    @Override
    public String toString() {
        return "MessageApi{" +
                "user_id='" + user_id + '\'' +
                ", im_group_ids='" + im_group_ids + '\'' +
                ", im_user_ids='" + im_user_ids + '\'' +
                ", idType=" + idType +
                '}';
    }

    @Override
    public Observable getObservable(HttpService methods) {
        LogUtils.i("  message 参数 :" + toString());
        // With mFlag 1, idType 1 sends the user ids with "[]" for groups, idType 2 sends "[]" for
        // users with the group ids, and any other idType, including the default 0, sends both
        // lists. Every other mFlag ignores the ids and asks for the message header.
        return 1 == mFlag
                ?idType == 1 ? methods.getChatSessionInfo(im_user_ids, "[]") : idType == 2 ? methods.getChatSessionInfo("[]",im_group_ids) : methods.getChatSessionInfo(im_user_ids,im_group_ids)
                : methods.getMessageHeader();
    }
}
