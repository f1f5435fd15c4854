/*
 * Builds the requests for group posts in the business circle. getObservable first logs every field
 * through toString and then branches on mFlag. Flags 0 and 4 send the same paged list request.
 * Flags 1, 2, 5, 6 and 7 act on a single post, and flag 3 asks for recommended groups with fixed
 * arguments. Any other flag returns null. The privilege fields start at "4" and "0", and their
 * setters ignore null or empty input, so the defaults survive such calls.
 */
package com.welvira.jkhz.modules.business.api;

import android.text.TextUtils;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.utils.LogUtils;

import rx.Observable;

public class BusinessGroupApi extends BaseApi {
    private String privilege_type = "4";
    private String privilege_users = "0";
    private int page;
    /**
     * This field is only printed by toString. The list requests send a fixed page size of "10".
     */
    private String per_page;
    private String moments_id;
    private String group_id;
    private String audioUrl;
    private String to_uid;//发帖人

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setMoments_id(String moments_id) {
        this.moments_id = moments_id;
    }

    public String getPrivilege_users() {
        return privilege_users;
    }

    public void setPrivilege_users(String privilege_users) {
        // TextUtils.isEmpty is true for both null and "", so setPrivilege_users(null) keeps the
        // earlier value, for example the default "0".
        if (!TextUtils.isEmpty(privilege_users))
            this.privilege_users = privilege_users;
    }

    public void setPrivilege_type(String privilege_type) {
        if (!TextUtils.isEmpty(privilege_type))
            this.privilege_type = privilege_type;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String toString() {
        return "BusinessGroupApi{" +
                "privilege_type='" + privilege_type + '\'' +
                ", privilege_users='" + privilege_users + '\'' +
                ", page=" + page +
                ", per_page='" + per_page + '\'' +
                ", moments_id='" + moments_id + '\'' +
                ", group_id='" + group_id + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", to_uid='" + to_uid + '\'' +
                '}';
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Logging runs before the branch, so every call is logged, including flags that end up
        // returning null.
        LogUtils.i("参数：" + toString());

        if (mFlag == 0) {
            //群列表
            return methods.getGroupListInBusiness(privilege_type, privilege_users, page + "", "10");
        } else if (1 == mFlag) {
            //删除
            return methods.deleteBusinessGroup(moments_id, group_id);
        } else if (2 == mFlag) {
            //收藏
            return methods.collectBusinessFriend(moments_id);
        } else if (3 == mFlag) {
            //推荐群列表
            return methods.recommendGroupLists("1", "0");
        } else if (4 == mFlag) {
            //群列表
            return methods.getGroupListInBusiness(privilege_type, privilege_users, page + "", "10");
        } else if (5 == mFlag) {
            // audioUrl goes in the position where BusinessFriendApi sends comment text, and the
            // last argument is "1" instead of "0".
            return methods.discussFriendDynamicDetail(moments_id, audioUrl, to_uid, "1");
        } else if (6 == mFlag) {
            //获取指定动态详情
            return methods.getFriendSingleInBusiness(moments_id);
        } else if (7 == mFlag) {
            return methods.likeBusinessFriend(moments_id, to_uid);
        }
        // Reached for any flag outside 0–7.
        return null;
    }
}
