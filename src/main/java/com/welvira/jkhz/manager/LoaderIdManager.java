/*
 * Constant int ids, one per screen, so that loaders started from different Activities or Fragments
 * use distinct numbers. Activity-level ids run from 1 to 40 without gaps, fragment ids run from
 * 1000 to 1021, and no two constants share a value. The gap between the ranges leaves room for new
 * activity ids that cannot reach a fragment id. Only the numeric values matter, not the order in
 * which the fields are declared.
 */
package com.welvira.jkhz.manager;

public class LoaderIdManager {
    // 都在同一个Activity或Fragment中绑定多个加载器的问题
    //----------------activity id-----------------
    public static final int LOGIN_ACTIVITY_ID = 1;// LoginActivity
    public static final int REGISTER_ACTIVITY_ID = 2;// RegisterActivity
    public static final int MAIN_ACTIVITY_ID = 3;// MainActivity
    public static final int CHAT_ACTIVITY_ID = 4;//ChatActivity 会话
    public static final int CITY_PICKER_ACTIVITY_ID = 5;// CityPickerActivity
    public static final int INVITATION_DETAIL_ACTIVITY_ID = 6;// InvitationDetailActivity
    public static final int INDUSTRY_CHOICE_ACTIVITY_ID = 7;// IndustryChoiceActivity
    public static final int PERSONAL_PROFILE_ACTIVITY_ID = 8;// PersonalProfileActivity
    public static final int SYSTEM_INFO_ACTIVITY_ID = 9;// SystemInfoActivity
    public static final int BLACK_LIST_ACTIVITY_ID = 10;// BlackListActivity
    public static final int NOTIFY_ACTIVITY_ID = 11;// NotifyActivity
    public static final int MY_COLLECT_ACTIVITY_ID = 12;// MyCollectActivity
    public static final int MY_WALLET_ACTIVITY_ID = 13;// MyWalletActivity
    /**
     * Has no screen-class note; it sits between the wallet id 13 and the share detail id 15, in
     * the wallet section.
     */
    public static final int WALLET_SHARE_LIST_ACTIVITY_ID = 14;
    public static final int SHARE_DETAIL_ACTIVITY_ID = 15;// ShareDetailActivity
    public static final int MY_CERTIFICATION_ACTIVITY_ID = 16;// MyCertificationActivity
    public static final int FOCUS_ME_ACTIVITY_ID = 17;// FocusMeActivity
    public static final int DISCUSS_LIST_ACTIVITY_ID = 18;// DiscussListActivity
    public static final int REFUND_NOTIFY_ACTIVITY_ID = 19;// RefundNotifyActivity
    public static final int AFFAIR_LIST_ACTIVITY_ID = 20;// AffairListActivity
    public static final int AFFAIR_DETAIL_LIST_ACTIVITY_ID = 21;// AffairDeailListActivity
    public static final int INVITATION_MEET_DETAIL_ACTIVITY_ID = 22;// InvitationMeetDetailActivity
    public static final int APPRAISE_ACTIVITY_ID = 23;// AppraiseActivity
    public static final int PRE_MEET_ACTIVITY_ID = 24;// PreMeetActivity
    public static final int BFRIEND_DETAIL_ACTIVITY_ID = 25;// BFriendDetailActivity
    public static final int MANAGE_GROUP_ACTIVITY_ID = 26;// ManageGroupActivity
    public static final int FRIEND_DYNAMIC_GROUP_ACTIVITY_ID = 27;// FriendDynamicGroupActivity
    public static final int MY_BUSINESS_ACTIVITY_ID = 28;// MyBusinessActivity
    public static final int BGROUP_DETAIL_ACTIVITY_ID = 29;// BGroupDetailActivity
    /**
     * The group chat and industry screens below continue the same run from 31 to 40; the next new
     * activity id would be 41, well below the fragment range that starts at 1000.
     */
    public static final int FRIEND_SET_ACTIVITY_ID = 30;// FriendSetActivity

    // 群聊：消息列表
    public static final int GROUP_CHAT_MESSAGE = 31;
    // 群聊：资料中心
    public static final int GROUP_DATA_DETAILS = 32;
    // 群聊：朋友圈
    public static final int GROUP_FRIEND_CIRCLE = 33;
    // 群聊：发布动态
    public static final int ISSUE_GROUP_DIYNAMIC = 34;
    // 群聊：邀约分享
    public static final int YAOYUE_SHARE = 35;
    // 群聊：问券调查 发布通知
    public static final int ISSUE_GROUP_NOTICE = 36;
    // 群聊：群组列表
    public static final int GROUP_LIST = 37;
    // 行业介绍
    public static final int INDUSTRY_DETAIL = 38;
    // 商圈买卖
    public static final int BUSINESS_TYPE = 39;
    // 文章
    public static final int INDUSTRY_ARTICLE = 40;

    //----------------fragment id-----------------
    public static final int MESSAGE_FRAGMENT_ID = 1000;// MessageFragment
    /**
     * Declared before 1001 although it is larger; BUSINESS_FRAGMENT_ID below fills 1001, so the
     * run from 1000 to 1021 still has no gap or duplicate.
     */
    public static final int INVITATION_FRAGMENT_ID = 1002;// InvitationFragment
    public static final int BUSINESS_FRAGMENT_ID = 1001;// BusinessFragment
    public static final int HISDYNAMIC_FRAGMENT_ID = 1003;// HisDynamicFragment
    public static final int HISEVALUATEF_FRAGMENT_ID = 1004;// HisEvaluateFragment
    /**
     * The person and group search fragments share the same trailing note but use 1005 and 1006,
     * which keeps their loaders apart.
     */
    public static final int PERSON_SEARCH_FRAGMENT_ID = 1005;//搜索内容 fragment
    public static final int GROUP_SEARCH_FRAGMENT_ID = 1006;//搜索内容 fragment
    public static final int PERSON_FRAGMENT_ID = 1007;// PersonFragment
    public static final int LOOKME_FRAGMENT_ID = 1008;// LookMeFragment
    public static final int ILOOK_FRAGMENT_ID = 1009;// ILookFragment
    /**
     * The business fragments 1010 to 1016 are consecutive, one per business category from friend
     * through vender.
     */
    public static final int FRIEND_BUSINESS_FRAGMENT_ID = 1010;// FriendBusinessFragment
    public static final int GROUP_BUSINESS_FRAGMENT_ID = 1011;//GroupBusinessFragment
    public static final int ALLIANCE_BUSINESS_FRAGMENT_ID = 1012;// AllianceBuinessFragment
    public static final int GIFT_BUSINESS_FRAGMENT_ID = 1013;// GiftBuinessFragment
    public static final int DEALER_BUSINESS_FRAGMENT_ID = 1014;// DealerBuinessFragment
    public static final int COMPANY_BUSINESS_FRAGMENT_ID = 1015;// CompanyBuinessFragment
    public static final int VENDER_BUSINESS_FRAGMENT_ID = 1016;// VenderBuinessFragment
    public static final int COMMUNICATION_FRAGMENT_ID = 1017;//communicationFragment
    /**
     * 1018 to 1021 cover the search main page and its person, demand and supply tabs; a new
     * fragment id would take 1022.
     */
    public static final int SEARCH_MAIN_CONTENT = 1018;//搜索主页面标签 fragment
    public static final int SEARCH_PERSON = 1019;//搜索标签人 fragment
    public static final int SEARCH_DEMAND = 1020;//搜索标签商需 fragment
    public static final int SEARCH_SUPPLY = 1021;//搜索标签 供需 fragment

}
