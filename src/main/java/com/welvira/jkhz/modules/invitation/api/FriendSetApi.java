/*
 * Friend and group-member operations chosen by the inherited mFlag, from 0 to 10. The caller sets
 * the fields that the chosen flag needs, then calls getObservable, which logs the whole request
 * through toString and returns the matching HttpService call.
 */
package com.welvira.jkhz.modules.invitation.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.utils.LogUtils;

import rx.Observable;

public class FriendSetApi extends BaseApi
{
    /**
     * The user id passed to every flag except 8, which uses interview_id.
     */
    private String fid;
    private String id;
    private String remark;
    private String interview_id;
    /**
     * Read only by flags 9 and 10, which pass it in opposite argument orders: setGroupManager(fid,
     * group_id) but groupRemove(group_id, fid).
     */
    private String group_id;

    public void setGroup_id(String groupId){
        this.group_id = groupId;
    }

    public String getInterview_id(){
        return  interview_id;
    }

    public void setInterview_id(String interviewId){
        this.interview_id = interviewId;
    }

    public String getRemark(){
        return remark;
    }

    public void setRemark(String remark){
        this.remark = remark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    /**
     * Includes all five fields, unset ones as "null", and feeds the log line in getObservable.
     */
    @Override
    public String toString() {
        return "FriendSetApi{" +
                "fid='" + fid + '\'' +
                ", id='" + id + '\'' +
                ", remark='" + remark + '\'' +
                ", interview_id='" + interview_id + '\'' +
                ", group_id='" + group_id + '\'' +
                '}';
    }

    @Override
    public Observable getObservable(HttpService methods)
    {
        // Logged for every flag, so each request's full field set appears in the log before the
        // call is built.
        LogUtils.i("FriendSetApi ---->>:  " + toString());
        // Flag 3 takes the friend group from id, not group_id, so setId must be used for it; flags
        // 6 and 7 send the fixed value "4" ahead of fid.
        return mFlag == 0 ? methods.getFriendInfoInGroup(fid)//在当前群组中查看用户信息
                : 1 == mFlag ?  methods.getInvitationMeetStatus(fid)
                : 2 == mFlag ?  methods.uploadFriendSetInfo(remark, fid)//设置备注
                : 3 == mFlag ?  methods.uploadFriendSetGroupId(id, fid) //设置好友组
                : 4 == mFlag ?  methods.removeFriendSetInBlack(fid) //移除黑名单
                : 5 == mFlag ?  methods.AddFriendSetInBlack(fid) //添加黑名单
                : 6 == mFlag ?  methods.shieldFriendSetInBusiness("4", fid) //屏蔽商圈
                : 7 == mFlag ?  methods.RelieveFriendSetInBusiness("4", fid) //解除屏蔽
                : 8 == mFlag ?  methods.RelieveFriendSetInInvitation(interview_id) //解除屏蔽
                : 9 == mFlag ?  methods.setGroupManager(fid, group_id) // 设置群主
                : 10 == mFlag ? methods.groupRemove(group_id, fid) // 移除群组
                : null;
    }

}
