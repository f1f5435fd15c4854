/*
 * Collects parameters for post-list and post-detail requests and turns them into one HttpService
 * call. Callers set the fields they need, set the inherited mFlag, and getObservable picks the
 * call from mFlag through a chain of ternaries covering 1 to 15. Field values persist between
 * calls, so a reused instance sends whatever an earlier operation left in a shared field.
 */
package com.welvira.jkhz.modules.communication.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

/**
 * 交流动态列表及动态详情的操作
 */
public class CommunicateApi extends BaseApi {
    /**
     * Starts at 1 and is sent as text via page + "", so 3 becomes "3".
     */
    private int page = 1;
    /**
     * Read by flags 2, 3, 5, 6, 8, 9, 10, 14 and 15, so it must be set before any of them.
     */
    private String moments_id = "";
    /**
     * Shared by flags 4, 6 and 8; likewise pid serves 10 and 11, and comment_id serves 10, 11 and
     * 12.
     */
    private String uid = "";//动态发布者或被回复者的id
    private String content = "";
    private String comment_id = "";
    private String pid = "";//被评论人ID
    private String pk = "";//分享的动态ID
    private String module = "";
    private String platform = "";
    private boolean isLiked;//评论是否已赞

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setMoments_id(String moments_id) {
        this.moments_id = moments_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Flags outside 1 to 15, including 0, fall through to null, so mFlag must be set before
        // this runs; flag 13 reads no field at all.
        return 1 == mFlag ? methods.getCommunicateList(page + "", "10")                       //动态列表
                : 2 == mFlag ? methods.collectBusinessFriend(moments_id)                          //收藏
                : 3 == mFlag ? methods.deleteBusinessFriend(moments_id)                           //删除
                : 4 == mFlag ? methods.shieldBusinessFriend("3", uid)                            //屏蔽
                : 5 == mFlag ? methods.getFriendSingleInBusiness(moments_id)                      //单条刷新
                : 6 == mFlag ? methods.likeBusinessFriend(moments_id, uid)                        //点赞
                : 7 == mFlag ? methods.share(pk, module, platform)                                //分享
                : 8 == mFlag ? methods.discussFriendDynamicDetail(moments_id, content, uid, "0")  //评论动态
                : 9 == mFlag ? methods.getFriendDetailInBusiness(moments_id)                      //详情
                : 10 == mFlag ? methods.discussFriendDiscussDetail(moments_id, content, comment_id, pid, "1") //回复评论
                : 11 == mFlag ? methods.likeSomeComment(comment_id, pid)                         //赞或取消赞评论
                : 12 == mFlag ? methods.deleteComment(comment_id)                                //删除评论
                : 13 == mFlag ? methods.getUserInfo()                                            //个人信息
                : 14 == mFlag ? methods.stickBusinessFriend(moments_id)                          //置顶
                : 15 == mFlag ? methods.switchBusinessStatus(moments_id)                         //切换交易状态
                : null;
    }
}
