/*
 * Actions on a business-circle post and its comments, selected by the inherited mFlag from 0 to 8.
 * Each field starts as "", so any value the chosen flag reads but the caller never set goes out
 * empty. Flag 6 additionally logs its comment id and uid.
 */
package com.welvira.jkhz.modules.invitation.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.utils.LogUtils;

import rx.Observable;

public class ProvideDetailApi extends BaseApi {
    /**
     * moments_id identifies the post; flags 0, 1, 2, 3, 5, 7 and 8 read it, and flags 4 and 6 use
     * comment_id instead.
     */
    private String moments_id = "";
    private String comment_id = "";
    private String content = "";
    private String uid = "";
    private String pid = "";
    private String type = "";

    public void setComment_id(String comment_id)
    {
        this.comment_id = comment_id;
    }
    public void setContent(String content)
    {
        this.content = content;
    }
    public void setUid(String uid)
    {
        this.uid = uid;
    }
    public void setMoments_id(String moments_id) {
        this.moments_id = moments_id;
    }
    public void setPid(String pid)
    {
        this.pid = pid;
    }
    public void setType(String type)
    {
        this.type = type;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // This log runs only for flag 6, the comment-like request, just before that call is built.
        if (6 == mFlag) {
            LogUtils.i(TAG, "======" + comment_id + "=======" + uid);
        }
        // Flags 2 and 5 call the same endpoint and differ only in the final "1" or "0"; flag 8 is
        // the only one that reads pid and type.
        return mFlag == 0 ? methods.getFriendDetailInBusiness(moments_id) :
                1 == mFlag ? methods.deleteBusinessFriend(moments_id)                           : //删除
                2 == mFlag ? methods.discussFriendDynamicDetail(moments_id, content, uid, "1")  : //0新发布 1回复
                3 == mFlag ? methods.likeBusinessFriend(moments_id, uid)                        : //点赞
                4 == mFlag ? methods.deleteComment(comment_id)                                  : //删除评论
                5 == mFlag ? methods.discussFriendDynamicDetail(moments_id, content, uid, "0")  : //0新发布 1回复
                6 == mFlag ? methods.likeSomeComment(comment_id, uid)                           : //评论点赞
                7 == mFlag ? methods.joinTheProvide(moments_id)                                 : //参与需求
                8 == mFlag ? methods.discussFriendDiscussDetail(moments_id, content, pid, uid, type)             : //0新发布 1回复
                null;
    }
}
