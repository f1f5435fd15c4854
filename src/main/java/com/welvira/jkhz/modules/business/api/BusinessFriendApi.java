/*
 * Holds the parameters for business-circle feed requests and turns them into one HttpService call,
 * picked by the inherited mFlag. Callers fill the fields through the setters, set the flag, and
 * then call getObservable with the service. Flag 0 pages the feed. Flags 1–5, 7, 8 and 12 act on
 * one post through moments_id, uid or content. Flag 9 shares by pk, module and platform, and flags
 * 10 and 11 fetch a need/provide list. Flag 6, and any value outside 0–12, gives back null.
 */
package com.welvira.jkhz.modules.business.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class BusinessFriendApi extends BaseApi {
    private String uid;
    private int page;
    private String privilege_type;
    private String privilege_users;
    private String moments_id;
    private String to_set;
    private String pk;
    private String module;
    private String platform;
    private String reward_as = "2";
    /**
     * These defaults are sent by flags 10 and 11 until a setter replaces them.
     */
    private String reward_item = "0";
    private String section = "";
    /**
     * Only the flag 8 comment call reads this field. It starts as "" so that an unset comment goes
     * out as an empty string, not null.
     */
    private String content = "";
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

    public void setAutoRefresh(boolean autoRefresh) {
        isAutoRefresh = autoRefresh;
    }

    /**
     * Returns this so the two privilege setters can be chained, for example
     * api.setPrivilege_type(a).setPrivilege_users(b).
     */
    public BusinessFriendApi setPrivilege_type(String privilege_type) {
        this.privilege_type = privilege_type;
        return this;
    }

    public BusinessFriendApi setPrivilege_users(String privilege_users) {
        this.privilege_users = privilege_users;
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

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Stays null for flag 6 and for any unmatched flag, so the caller receives null.
        Observable observable = null;
        if (mFlag == 0) {
            // The page number becomes a string by concatenation, so page 3 is sent as "3". The
            // first argument is empty and the page size is fixed at "10".
            observable = methods.getFriendListInBusiness("", page + "", "10");
        } else if (1 == mFlag) {
            observable = methods.stickBusinessFriend(moments_id);
        } else if (2 == mFlag) {
            observable = methods.collectBusinessFriend(moments_id);
        } else if (3 == mFlag) {
            observable = methods.deleteBusinessFriend(moments_id);
        } else if (4 == mFlag) {
            // Unlike its neighbours, this call is keyed by uid rather than moments_id, with a
            // fixed first argument of "3".
            observable = methods.shieldBusinessFriend("3", uid);
        } else if (5 == mFlag) {
            observable = methods.getFriendSingleInBusiness(moments_id);
        } else if (6 == mFlag) {

        } else if (7 == mFlag) {
            // From flag 7 on, each branch returns at once instead of assigning observable, which
            // gives the same result.
            return methods.likeBusinessFriend(moments_id, uid);
        } else if (8 == mFlag) {
            //评论动态
            return methods.discussFriendDynamicDetail(moments_id, content, uid, "0");
        } else if (9 == mFlag) {
            //分享
            return methods.share(pk, module, platform);
        } else if (10 == mFlag) {
            // Flags 10 and 11 differ only in the leading "2" or "1". Both send reward_item,
            // section and the current page.
            return methods.getNeedOrProvideList("2", reward_item, section, page + "");
        } else if (11 == mFlag) {
            return methods.getNeedOrProvideList("1", reward_item, section, page + "");
        } else if (12 == mFlag) {
            //动态切换问答状态
            return methods.switchBusinessStatus(moments_id);
        }
        return observable;
    }
}
