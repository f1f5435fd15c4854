/*
 * Bundles the parameters for actions on one business moment and its comments, and turns the
 * inherited mFlag into the matching HttpService call. getObservable reads the fields only when it
 * runs, so callers set the fields an action needs and the flag before calling it.
 */
package com.welvira.jkhz.modules.business.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.utils.LogUtils;

import rx.Observable;

public class BFriendDetailApi extends BaseApi {
    /**
     * The fields have no initial values, so any field left unset is passed to the request as null.
     */
    private String moments_id;
    private String to_set;

    private String comment_id;
    private String content;
    private String uid;
    private String pid;
    private String type;
    private String total;
    private String num;

    public void setNum(String num) {
        this.num = num;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTo_set() {
        return to_set;
    }

    public void setTo_set(String to_set) {
        this.to_set = to_set;
    }

    public String getUid() {
        return uid;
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
        // Flags 0 to 3 act on moments_id alone, except flag 1, which also sends to_set.
        if (mFlag == 0) {
            observable = methods.getFriendDetailInBusiness(moments_id);
        } else if (1 == mFlag) {
            observable = methods.stickBusinessFriend(moments_id, to_set); //置顶提升
        } else if (2 == mFlag) {
            observable = methods.collectBusinessFriend(moments_id);// 收藏动态
        } else if (3 == mFlag) {
            observable = methods.deleteBusinessFriend(moments_id); //删除朋友圈
        } else if (4 == mFlag) { //拉黑不想让他看
            // Flag 4 ignores moments_id and sends the fixed value "3" with the target uid.
            observable = methods.shieldBusinessFriend("3", uid);
        } else if (5 == mFlag) { //举报  待定
        } else if (6 == mFlag) { // 赞动态
            observable = methods.likeBusinessFriend(moments_id, uid);
        } else if (7 == mFlag) { // 回复动态
            // Flags 7 and 9 call the same endpoint; 7 passes the caller's type while 9 always
            // sends "1".
            observable = methods.discussFriendDynamicDetail(moments_id, content, uid, type);
        } else if (8 == mFlag) { // 回复评论
            // Flag 8 also sends pid and type alongside the moment, text and uid.
            observable = methods.discussFriendDiscussDetail(moments_id, content, pid, uid, type);
        } else if (9 == mFlag) { // 评论动态
            observable = methods.discussFriendDynamicDetail(moments_id, content, uid, "1");
        } else if (10 == mFlag) {
            LogUtils.i(TAG, "======" + comment_id + "=======" + uid);
            // Flags 10 and 11 key on comment_id instead of moments_id.
            observable = methods.likeSomeComment(comment_id, uid);// 赞or 取消赞 评论
        } else if (11 == mFlag) {
            observable = methods.deleteComment(comment_id);// 删除评论
        }else if (12 == mFlag){  //填写奖励信息
            LogUtils.i(" 发起塞红包 total =  " + total + "  type =  " +  type + " num = " + " "  + num + "  moments_id" + moments_id);
            // Flag 12 sends total, type, num and moments_id. Flags 7 and 8 use the same type
            // field, so a value set for one action carries over unless it is reset.
            observable = methods.fillReward(total,type, num,moments_id);
        }
        // Any flag without a branch, including values above 12, returns null.
        return observable;
    }
}
