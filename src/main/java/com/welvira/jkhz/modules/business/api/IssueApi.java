/*
 * Collects the fields for publishing posts and for related lookups, then picks one HttpService
 * call by mFlag. Flags 1–11 each map to a fixed call: QR code, mobile upload, group list, picture
 * update, communicate post, category, price, count and unit lookups, demand send, and issue check.
 * Every other flag value, 0 included, publishes a moment. That path uses momentsRelease when
 * share_group_id is set and momentsRelease2 when it is not. Each field starts with a non-null
 * default, so unset fields are sent as those defaults.
 */
package com.welvira.jkhz.modules.business.api;

import android.text.TextUtils;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.utils.LogUtils;

import rx.Observable;

public class IssueApi extends BaseApi {
    /**
     * Unset fields are sent as these defaults. For example, a publish without setPrivilege_type
     * sends privilege_type "1", and one without setCategory sends category "4".
     */
    private String content = "";
    private String pictures = "";
    private String privilege_type = "1";
    private String reminds = "";
    private String total = "";
    private String num = "";
    private String type = "1";
    private String audio = "";
    private String parent_id = "0";
    private String mobile = "";
    private String category = "4";
    private String reward_item = "0";
    private String reward_as = "2";
    private String reward_amount = "0";
    private String section = "";
    private String units = "";
    private String privilege_users = "";
    private String share_group_id = "";
    private String moments_id = "";

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getContent() {
        return content;
    }

    public void setReward_as(String reward_as) {
        this.reward_as = reward_as;
    }

    public void setReward_item(String reward_item) {
        this.reward_item = reward_item;
    }

    public void setReward_amount(String reward_amount) {
        this.reward_amount = reward_amount;
    }

    /**
     * Only some setters return this. setContent(c).setPictures(p).setReminds(r) chains, but
     * setType returns void and needs its own statement.
     */
    public IssueApi setMoments_id(String moments_id) {
        this.moments_id = moments_id;
        return this;
    }

    public IssueApi setContent(String content) {
        this.content = content;
        return this;
    }

    public IssueApi setPictures(String pictures) {
        this.pictures = pictures;
        return this;
    }

    public void setPrivilege_type(String privilege_type) {
        this.privilege_type = privilege_type;
    }

    public IssueApi setReminds(String reminds) {
        this.reminds = reminds;
        return this;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public IssueApi setCategory(String category) {
        this.category = category;
        return this;
    }

    public void setPrivilege_users(String privilege_users) {
        this.privilege_users = privilege_users;
    }

    public void setShare_group_id(String share_group_id) {
        this.share_group_id = share_group_id;
    }


    @Override
    public Observable getObservable(HttpService methods) {
        // Runs before the branch, so every request is logged, whatever the flag.
        LogUtils.i(toString());

        // Only flags 1–3 assign this variable. Every other branch returns directly.
        Observable observable = null;
        if (1 == mFlag) {
            observable = methods.getUserQrCode();
        } else if (2 == mFlag) {
            observable = methods.uploadUserMobile(mobile);
        } else if (3 == mFlag) {
            observable = methods.getGroupList();
        } else if (4 == mFlag) {
            // Flag 4 sends just moments_id and pictures. All the other fields are ignored.
            return methods.momentsRelease3(moments_id, pictures);
        } else if (5 == mFlag) {
            return methods.sendCommunicate(content, pictures, category, reminds);
        } else if (6 == mFlag) {
            return methods.getProvideCategory();
        } else if (7 == mFlag) {
            return methods.getPrice();
        } else if (8 == mFlag) {
            return methods.getCount();
        } else if (9 == mFlag) {
            return methods.getUnit();
        } else if (10 == mFlag) {

            LogUtils.i(TAG,"====== 159 =======" + " category : " + category + " ======== reward_item : " + reward_item + " ============ reward_as : " + reward_as);
            // reward_item and reward_as fall back to "0" and "2", and section and units to "",
            // unless they were set before this call.
            return methods.sendDemand(content, pictures, category, reward_item, reward_as, section, units);

        } else if (11 == mFlag) {
            return methods.judgeCanIssue(reward_as);
        } else {
            // The else branch covers flag 0, negative flags and any flag above 11. isEmpty treats
            // null and "" alike, so setShare_group_id(null) also selects momentsRelease2, which
            // has no group argument.
            if (TextUtils.isEmpty(share_group_id)) {
                return methods.momentsRelease2(content, pictures, privilege_type, reminds, total, num, type, audio, parent_id, mobile, category, privilege_users);
            } else {
                return methods.momentsRelease(content, pictures, privilege_type, reminds, total, num, type, audio, parent_id, mobile, category, privilege_users,share_group_id);
            }

        }
        // Only flags 1–3 reach this point. Every other path has already returned.
        return observable;
    }
}
