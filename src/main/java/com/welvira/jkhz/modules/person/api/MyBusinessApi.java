/*
 * Request object for actions on business posts. The caller sets mFlag and the fields that action
 * reads, then getObservable returns the matching HttpService call. The list flags 0, 49 and 50
 * send page with a fixed page size of "10". Flags 1 to 3, 5, 7, 8 and 12 act on moments_id, with
 * uid added for liking and commenting. Flag 4 acts on uid, and flag 9 records a share from pk,
 * module and platform. Flag 6 and any flag not listed here return null.
 */
package com.welvira.jkhz.modules.person.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

/***
 * 对我的商务执行操作
 */
public class MyBusinessApi extends BaseApi {
    private String reward_as = "2";//(我"我的发布"功能,选项参数值为:1 , 非我: "我的发现"功能,选项参数值为:2) int
    private String reward_item = "0";//(点赞:"0", 评论:"1", 打赏:"2") int
    private String section = "";//(全部商务:"", 好友动态:"2", 微信商务:"3") int

    private String uid;
    private String moments_id;
    private String to_set;//建议者ID,String,非必需
    /**
     * Sent as text for list requests, so page 2 becomes "2".
     */
    private int page;
    private String content = "";

    private String pk;//活动或者商务ID
    private String module;  //分享商务值为”6“, 分享活动值为”7“
    private String platform;  //微信分享为“1” 朋友圈分享为“2”

    private String privilege_type;//复习权限判定 - 类型|string|必须|-|true|0 - 不限制；1 - 复习或不复习 2 - 仅可看推荐项；
    private String privilege_users;//复习权限判定 - 联系人ID|string|必须|-|true|如果不限制请传空；多个联系人id用逗号隔开；

    private boolean isAutoRefresh;

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getReward_as() {
        return reward_as;
    }
    public void setReward_as(String reward_as) {
        this.reward_as = reward_as;
    }

    public String getReward_item() {
        return reward_item;
    }
    public void setReward_item(String reward_item) {
        this.reward_item = reward_item;
    }

    public String getSection() {
        return section;
    }
    public void setSection(String section) {
        this.section = section;
    }

    public boolean isAutoRefresh() {
        return isAutoRefresh;
    }

    public void setAutoRefresh(boolean isAutoRefresh) {
        this.isAutoRefresh = isAutoRefresh;
    }

    /**
     * These two setters return this so they can be chained, unlike the void setters in this class.
     */
    public MyBusinessApi setPrivilege_type(String type){
        this.privilege_type = type;
        return this;
    }
    public MyBusinessApi setPrivilege_users(String users){
        this.privilege_users = users;
        return this;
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

    public String getTo_set() {
        return to_set;
    }

    public void setTo_set(String to_set) {
        this.to_set = to_set;
    }

    public void setMoments_ids(String moments_ids) {
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setContent(String Content) {
        this.content = Content;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Flag 0 sends reward_as, which starts as "2", so without setReward_as it makes the same
        // request as flag 49.
        if(mFlag == 0){
            return methods.getMyProvideList(reward_as, ""+page, "10");
        }

        if(1 == mFlag)
            return methods.stickBusinessFriend(moments_id);//置顶某条商务

        if(2 == mFlag)
            return methods.collectBusinessFriend(moments_id);//收藏某条商务

        if(3 == mFlag)
            return methods.deleteBusinessFriend(moments_id);//删除自己某个商务

        // Sends the fixed type "3" with uid rather than moments_id, so uid has to be set for this
        // flag.
        if(4 == mFlag)
            return methods.shieldBusinessFriend("3",uid);//关闭商务言论

        if(5 == mFlag)
            return methods.getFriendSingleInBusiness(moments_id);//获取某个商务详情

        if(6 == mFlag)
            return null;

        if(7 == mFlag)
            return methods.likeBusinessFriend(moments_id,uid); //点赞

        // Posts content as a comment on moments_id, along with uid and a fixed "0"; content is
        // empty unless setContent was called.
        if(8 == mFlag)
            return methods.discussFriendDynamicDetail(moments_id,content,uid,"0");
        if(9 == mFlag)
            return methods.share(pk,module,platform);
        if(12 == mFlag){
            return methods.switchBusinessStatus(moments_id);
        }

        // Flags 49 and 50 ignore reward_as and pass "2" and "1" directly, so these lists do not
        // depend on earlier setReward_as calls.
        if(49 == mFlag){
            return methods.getMyProvideList("2", ""+page, "10");
        }
        if(50 == mFlag){
            return methods.getMyProvideList("1", ""+page, "10");
        }

        // Any flag not matched above ends here with null, the same result as flag 6.
        return null;
    }

}
