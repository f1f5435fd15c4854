/*
 * Maps the inherited mFlag, 0 through 7, to one HttpService call about a group moment or its
 * comments. It uses the ids and text set beforehand, and any other flag returns null.
 */
package com.welvira.jkhz.modules.business.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.utils.LogUtils;

import rx.Observable;

public class BGroupDetailApi extends BaseApi {

    /**
     * All fields start as empty strings, so an unset parameter is sent as "" rather than null.
     */
    private String moments_id = "";

    private String comment_id = "";
    private String content = "";
    private String uid = "";
    private String pid = "";
    private String type = "";

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMoments_id() {
        return moments_id;
    }

    public void setMoments_id(String moments_id) {
        this.moments_id = moments_id;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        Observable<String> observable = null;
        if (mFlag == 0) {
            observable = methods.getFriendDetailInBusiness(moments_id);

        } else if (1 == mFlag) { // 删除动态
            observable = methods.deleteBusinessFriend(moments_id);
        } else if (2 == mFlag) { // 回复动态
            // Flags 2 and 5 call the same endpoint and differ only in the last argument, "1"
            // versus "0".
            observable = methods.discussFriendDynamicDetail(moments_id, content, uid, "1");
        } else if (3 == mFlag) { // 赞动态
            observable = methods.likeBusinessFriend(moments_id, uid);
        } else if (4 == mFlag) {
            // Flags 4 and 6 key on comment_id, while flag 7 combines moments_id with comment text,
            // pid and the caller's type.
            observable = methods.deleteComment(comment_id);// 删除评论
        } else if (5 == mFlag) {
            observable = methods.discussFriendDynamicDetail(moments_id, content, uid, "0");// 评论动态
        } else if (6 == mFlag) {
            LogUtils.i(TAG, "======" + comment_id + "=======" + uid);
            observable = methods.likeSomeComment(comment_id, uid);// 赞or 取消赞 评论
        } else if (7 == mFlag) { // 回复评论
            LogUtils.i(TAG, "======" + comment_id + "=======" + uid);
            // Flag 7 is the only branch that reads pid and type, so they need setting only for
            // this request.
            observable = methods.discussFriendDiscussDetail(moments_id, content, pid, uid, type);//回复评论
        }
        return observable;
    }
}
