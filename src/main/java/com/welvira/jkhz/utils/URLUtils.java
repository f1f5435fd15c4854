package com.welvira.jkhz.utils;

/**
 * FileName: URLUtils
 * 地址相关类
 */
public class URLUtils {

    /**
     * 获取用户分组-消息
     */
    public static final String GROUP_LIST = Constant.URL_FIXTURE + "r=group/lists";

    /**
     * 获取跟进人
     */
    public static final String FOLLOW_FRIEND_LIST  = Constant.URL_FIXTURE + "r=follow/friend-lists/SelectFriendFragment";
}
