/*
 * Declares the app's REST client as a Retrofit interface, where each method maps one call to a
 * route named in the `r` query parameter of index.php, resolved against the Retrofit instance's
 * base URL. Reads use @GET with @Query parameters. Writes send form-encoded @Field bodies by POST
 * or PUT, or by a DELETE built through @HTTP so it may carry a body. Every method returns the raw
 * response body as a String, wrapped in an RxJava 1 Observable, except forPrePay, which returns a
 * Retrofit Call. No method takes a session token, so user identity reaches the server outside
 * these signatures, and the interface keeps no state between calls.
 */
package com.welvira.jkhz.comm;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

//请求适配器
public interface HttpService {
    //请求 ：定点通航 首页 获取验证码 参数：String username手机号，String type code类型;返回Observable<String>

    @GET("index.php?r=code/getcode")
    Observable<String> getVeriCode(@Query("username") String phone, @Query("type") String type);

    //请求 ：定点通航 首页 手机号登录参数：String username手机号，String code验证码;返回Observable<String>
    @FormUrlEncoded
    @POST("index.php?r=user/code-login")
    Observable<String> codeLogin(@Field("username") String phone, @Field("code") String code);

    //请求 ：定点通航 首页 注册 参数：String username手机号，String password 密码，String code验证码;返回Observable<String>
    @FormUrlEncoded
    @POST("index.php?r=user/signup")
    Observable<String> register(@Field("username") String phone, @Field("password") String pwd, @Field("code") String vericode);

    //请求 ：定点通航 首页 登录 参数：String username手机号，String password 密码;返回Observable<String>
    @FormUrlEncoded
    @PUT("index.php?r=user/login")
    Observable<String> login(@Field("username") String phone, @Field("password") String pwd);

    //请求 ：定点通航 首页 重置密码 参数：String username手机号，String pwd 密码，String code 验证码;返回Observable<String>
    @FormUrlEncoded
    @POST("index.php?r=user/reset-password")
    Observable<String> resetPwd(@Field("username") String phone, @Field("password") String pwd, @Field("code") String code);


    //请求 ：定点通航 首页 qq 登录参数：String type 类型，String access_token，String openid;返回Observable<String>
    @FormUrlEncoded
    @POST("index.php?r=user/third-login")
    Observable<String> onQQLogin(@Field("type") String type, @Field("access_token") String access_token, @Field("openid") String openid);

    //请求 ：定点通航 首页 微信登录参数：String type 类型，String code;返回Observable<String>
    @FormUrlEncoded
    @POST("index.php?r=user/third-login")
    Observable<String> onWeiChatLogin(@Field("type") String type, @Field("code") String code);

    //请求 ：定点通航 首页 微博登录 参数：String type 类型，String equipmentType，String access_token，String uid ;返回Observable<String>
    @FormUrlEncoded
    @POST("index.php?r=user/third-login")
    Observable<String> onWeiBoLogin(@Field("type") String type, @Field("equipmentType") String equipmentType, @Field("access_token") String access_token, @Field("uid") String uid);

    //请求 ：定点通航 首页 微博、QQ、微信绑定手机号参数：String mobile手机号，String code验证码,String type ;返回Observable<String>
    @FormUrlEncoded
    @PUT("index.php?r=user/bind-mobile")
    Observable<String> bindMobile(@Field("mobile") String mobile, @Field("code") String code, @Field("type") String type);

    //请求 ：定点通航 首页 微博、QQ、微信绑定手机号（密码）参数：String mobile手机号，String code验证码,String type,String password ;返回Observable<String>
    @FormUrlEncoded
    @PUT("index.php?r=user/bind-mobile")
    Observable<String> bindMobile(@Field("mobile") String mobile, @Field("code") String code, @Field("type") String type, @Field("password") String password);

    //请求 ：定点通航 首页 检查验证码
    // code String验证码 username String 手机号
    @FormUrlEncoded
    @PUT("index.php?r=code/check-code")
    Observable<String> checkCode(@Field("username") String phone, @Field("code") String code);


    //请求 ： “约局” 好友列表
    @GET("index.php?r=follow/friend-lists")
    Observable<String> getFriendList();

    //请求 ： “约局” 好友列表
    @GET("index.php?r=follow/friend-lists")
    Observable<String> getFollowFriendList();


    //请求 ： “约局” 添加关注
    @FormUrlEncoded
    @POST("index.php?r=follow/add-follow")
    Observable<String> focus(@Field("fid") String fid);

    //请求 ： “约局” 取消关注
    @FormUrlEncoded
    @PUT("index.php?r=follow/cancel-follow")
    Observable<String> cancelFocus(@Field("fid") String fid);

    //请求 ： “约局” 我关注的人列表
    //  page String 页数
    @GET("index.php?r=follow/follow-lists")
    Observable<String> getFocusList(@Query("page") String page);

    //请求 ： “约局” 统计信息
    @GET("index.php?r=user/statis")
    Observable<String> getMessageHeader();

    //请求 ： “约局” 我约见过的人列表
    //type String 类型 0 显示我约别人  1 显示我被约
    //page String 第几页
    //per-page  String 每页显示多少条默认是20
    @GET("index.php?r=interview/interview-lists")
    Observable<String> getMyInvitationList(@Query("type") String type, @Query("page") String page, @Query("per-page") String pagenumber);

    //请求 ： “约局” 访问过我的人列表
    //type String类型 0显示我看别人的 1显示别人看我的
    //page String第几页
    //per-page String每页显示多少条默认是20
    @GET("index.php?r=user/visitor-list")
    Observable<String> getVisitorList(@Query("type") String type, @Query("page") String page, @Query("per-page") String pagenumber);

    //请求 ： 校验登录密码
    // password String 登录密码
    @FormUrlEncoded
    @POST("index.php?r=user/check-login-password")
    Observable<String> checkLoginPassword(@Field("password") String password);

    //请求 ： 是否绑定手机
    @GET("index.php?r=interview/check-bind-mobile")
    Observable<String> checkIsBindMobile();

    //请求 ： 校验支付密码
    // pay_password String 支付密码
    @FormUrlEncoded
    @POST("index.php?r=user/check-pay-password")
    Observable<String> checkPayPassword(@Field("pay_password") String password);


    //请求 ： “约局”  邀请状态
    @GET("index.php?r=interview/interview-status")
    Observable<String> getInvitationStatus(@Query("to_uid") String to_uid);

    //请求 ： “约局”  邀请状态
    @GET("index.php?r=interview/interview-status")
    Observable<String> getInvitationMeetStatus(@Query("to_uid") String to_uid);

    //请求 ： “约局” 同意交换联系方式
    // to_uid String被邀请者的uid
    @PUT("index.php?r=interview/agree-exchange")
    @FormUrlEncoded
    Observable<String> agreeExchangeMobile(@Field("to_uid") String to_uid);

    //请求 ： “约局” 不同意交换联系方式
    // to_uid String被邀请者的uid
    @PUT("index.php?r=interview/disagree-exchange")
    @FormUrlEncoded
    Observable<String> refuseExchangeMobile(@Field("to_uid") String to_uid);

    //请求 ： “约局” 获取见面详情
    // interview_id String 邀请号
    @GET("index.php?r=interview/interview-detail")
    Observable<String> getInvitationMeetDetail(@Query("interview_id") String interview_id);


    //请求 ： “约局”  同意邀请
    //interview_id String 邀请号
    @PUT("index.php?r=interview/agree")
    @FormUrlEncoded
    Observable<String> agreeExchangeInvitation(@Field("to_uid") String to_uid, @Field("interview_id") String interview_id);

    //请求 ： “约局”  拒绝邀请
    //interview_id String 邀请号
    @PUT("index.php?r=interview/refuse")
    @FormUrlEncoded
    Observable<String> refuseExchangeInvitation(@Field("to_uid") String to_uid, @Field("interview_id") String interview_id);

    //请求 ： “约局”  取消邀请
    //        to_uid String 被邀请者的uid
    //interview_id String 邀请号
    @PUT("index.php?r=interview/cancel")
    @FormUrlEncoded
    Observable<String> cancelInvitation(@Field("to_uid") String to_uid, @Field("interview_id") String interview_id);

    //请求 ： “约局”  拒绝
    //to_uid String 被邀请者的uid
    //interview_id String 邀请号
    @PUT("index.php?r=interview/refuse")
    @FormUrlEncoded
    Observable<String> refusedInvitation(@Field("to_uid") String to_uid, @Field("interview_id") String interview_id);


    //请求 ： “约局”  同意
    //         to_uid String被邀请者的uid
    //interview_id String 邀请号
    @PUT("index.php?r=interview/agree")
    @FormUrlEncoded
    Observable<String> acceptInvitation(@Field("to_uid") String to_uid, @Field("interview_id") String interview_id);

    //请求 ： 设置面板
    // code String
    @FormUrlEncoded
    @POST("index.php?r=moments/set-panel")
    Observable<String> setBusinessTitleCount(@Field("code") String code);

    //请求 ： “约局”  发送约见
    //        to_uid	被邀请者的uid
    //        send_msg	“0”：不发送短信给被邀请者  “1”：发送短信给被邀请者
    //        time	见面时间
    //        address_id	地址id
    //        remark	补充说明
    @FormUrlEncoded
    @POST("index.php?r=interview/interview")
    Observable<String> sendPreMeet(@Field("to_uid") String to_uid, @Field("time") String time,
                                   @Field("address_id") String address_id, @Field("remark") String remark, @Field("send_msg") String send_msg);

    //请求 ： “获取约见地址列表”
    @GET("index.php?r=interview/address-lists")
    Observable<String> getPreMeetAddress();

    //请求 ： “添加约见地址”
    @FormUrlEncoded
    @POST("index.php?r=interview/add-address")
    Observable<String> addPreMeetAddress(@Field("detail") String detail, @Field("longitude") String longitude, @Field("latitude") String latitude);

    //请求 ： “编辑约见地址”
    @FormUrlEncoded
    @PUT("index.php?r=interview/edit-address")
    Observable<String> editPreMeetAddress(@Field("detail") String detail, @Field("longitude") String longitude,
                                          @Field("latitude") String latitude, @Field("address_id") String address_id);


    //请求 ： “删除约见地址”
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "index.php?r=interview/delete-address", hasBody = true)
    Observable<String> deletePreMeetAddress(@Field("address_id") String address_id);

    //   约局 详情查看
    @GET("index.php?r=match/view")
    Observable<String> getInvitationDetail(@Query("id") String id);

    //   约局 约财友信息
    @GET("index.php?r=interview/info")
    Observable<String> getChatHeader(@Query("to_uid") String to_uid);

    //   约局 约财友得动态
    @GET("index.php?r=moments/my-moments")
    Observable<String> getInvitationDetailForDynamic(@Query("uid") String uid, @Query("page") String page);

    //   约局 约财友得评价
    @GET("index.php?r=interview/comment-lists")
    Observable<String> getInvitationDetailForEvaluate(@Query("to_uid") String uid, @Query("page") String page);

    //请求 ： “屏蔽好友动态”
    @FormUrlEncoded
    @POST("index.php?r=privacy/set-moments")
    Observable<String> shieldBusinessFriend(@Field("type") String type, @Field("uid") String uid);

    //请求 ： “删除好友动态”
    ////        moments_id 好友动态id
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "index.php?r=moments/delete", hasBody = true)
    Observable<String> deleteBusinessFriend(@Field("moments_id") String contractId);


    //请求 ： “删除我的评论”
    ////      comment_id Sting 评论id
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "index.php?r=moments/del-comment", hasBody = true)
    Observable<String> deleteComment(@Field("comment_id") String contractId);

    //请求 ： “好友动态页面”
    @GET("index.php?r=moments/exhibition-moments")
    Observable<String> getFriendListInBusiness(@Query("role") String role, @Query("page") String page, @Query("per-page") String per_page);

    //请求 ： “好友详情”
    @GET("index.php?r=moments/details")
    Observable<String> getFriendDetailInBusiness(@Query("moments_id") String moments_id);

    //请求 ： “动态搜索”
    @GET("index.php?r=moments/search")
    Observable<String> getBFSearch(@Query("keyword") String keyword, @Query("panel") String panel, @Query("page") String page, @Query("per-page") String per_page);

    //请求 ： “商务搜索”
    ////      page
    //        keyword Sting 搜索内容
    @GET("index.php?r=moments/search")
    Observable<String> momentsSearch(@Query("keyword") String keyword, @Query("panel") String panel, @Query("reward_as") String reward_as, @Query("page") String page);

    //请求 ： “获取类别”
    @Deprecated
    @GET("index.php?r=moments/reward-item")
    Observable<String> getCategory();

    //请求 ： “按销售状态进行展示获取标签”
    ////     old_version
    @GET("index.php?r=moments/role")
    Observable<String> getIndustryCategory(@Query("old_version") String version);


    //请求 ： “收藏”
    @FormUrlEncoded
    @POST("index.php?r=user/favorite")
    Observable<String> collectBusinessFriend(@Field("moments_id") String id);


    //请求 ： “举报”
    @FormUrlEncoded
    @POST("index.php?r=complaints/user-complain")
    Observable<String> reportSomeOne(@Field("type") String type, @Field("module_id") String id, @Field("message") String message, @Field("module") String modules);

    //请求 ： “举报类型”
    @GET("index.php?r=complaints/complanints-type")
    Observable<String> getReportType();

    //请求 ： “会话”
    @FormUrlEncoded
    @POST("index.php?r=chat/chat-session-info")
    Observable<String> getChatSessionInfo(@Field("im_user_ids") String imUserIds, @Field("im_group_ids") String imGroupIds);

    //请求 ： “群通知”
    @GET("index.php?r=notice/group-notice")
    Observable<String> getGroupNotifiaction();

    //请求 ： “创建群组”
    @FormUrlEncoded
    @POST("index.php?r=group/add")
    Observable<String> createGroupMessage(@Field("type") String type, @Field("name") String name, @Field("head") String head);

    //请求 ： “群成员管理”
    @GET("index.php?r=group/member-lists")
    Observable<String> getGroupMemberList(@Query("group_id") String id);

    //请求 ： “群公告”
    ////        group_id String
    @GET("index.php?r=group/notice-list")
    Observable<String> getNoticeList(@Query("group_id") String group_id, @Query("page") String page);

    /**
     * [我] —— [账户余额中提现功能]
     */

    @FormUrlEncoded
    @POST("index.php?r=pay/withdraw")
    Observable<String> rollOutMoney(@Field("amount") String amount);

    /**
     * [我] —— [需求或者提供列表]
     */
    @GET("index.php?r=moments/filter-supplier-demand")
    Observable<String> getNeedOrProvideList(@Query("reward_as") String rewArd_AS, @Query("reward_item") String rewArd_ITEM, @Query("section") String section, @Query("page") String page);

    /**
     * 群主移交
     * fid	是	String	被拟指定为管理者的用户id
     * group_id	是	String	群组id
     */
    @FormUrlEncoded
    @POST("index.php?r=group/set-manager")
    Observable<String> setGroupManager(@Field("fid") String fid, @Field("group_id") String group_id);

    /**
     * [信息] —— [信息内容]
     */
    @GET("index.php?r=user/message-list")
    Observable<String> getSystemInfo(@Query("page") String page);

    /**
     * [我] —— [群消息提醒设置]
     */
    @FormUrlEncoded
    @POST("index.php?r=group/set-message-tip")
    Observable<String> settingesMessagesTip(@Field("group_id") String group_id);

    /**
     * [我] —— [获取用户信息]
     */
    @Deprecated
    @GET("index.php?r=chat/get-user-info")
    Observable<String> getFriends(@Query("user_ids") String user_ids);

    /**
     * [我] —— [群主后续设置]
     */
    @FormUrlEncoded
    @POST("index.php?r=group/complete")
    Observable<String> postCompleteGroupDetail(@Field("name") String name, @Field("verify_mode") String verify_mode, @Field("introduce") String introduce, @Field("add_friend") String add_friend, @Field("head") String head, @Field("group_id") String group_id);

    /**
     * [我] —— [群组详情]
     */
    @GET("index.php?r=group/detail")
    Observable<String> getGroupDetail(
            @Query("group_id") String group_id
    );

    /**
     * [我] —— [单位]
     */
    @GET("index.php?r=moments/units")
    Observable<String> getUnit();

    /**
     * [我] —— [我要提供]
     */
    @FormUrlEncoded
    @POST("index.php?r=moments/release")
    Observable<String> sendDemand(@Field("content") String content, @Field("pictures") String pictures, @Field("category") String category, @Field("reward_item") String reward_item, @Field("reward_as") String reward_as, @Field("section") String section, @Field("units") String units);

    /**
     * [我] —— [添加群成员]
     */
    @FormUrlEncoded
    @POST("index.php?r=group/invite")
    Observable<String> inviteGroupMember(@Field("user_ids") String user_ids, @Field("group_id") String group_id);


    /**
     * [我] —— [我的动态]
     */
    @GET("index.php?r=moments/my-communication")
    Observable<String> getMyBusinessList(@Query("page") String page, @Query("per-page") String per_page);

    /**
     * [我] —— [我关注的动态]
     */
    @GET("index.php?r=moments/communication")
    Observable<String> getCommunicateList(@Query("page") String page, @Query("per-page") String per_page);

    /**
     * [我] —— [移除群成员]
     */
    @FormUrlEncoded
    @POST("index.php?r=group/remove")
    Observable<String> groupRemove(@Field("group_id") String group_id, @Field("fid") String fid);


    /**
     * [我] —— [退出群聊]
     */
    @FormUrlEncoded
    @PUT("index.php?r=group/quit")
    Observable<String> groupQuit(@Field("group_id") String group_id);

    /**
     * [我] —— [四个条目]
     */
    @GET("index.php?r=moments/number-section")
    Observable<String> getCount();

    /**
     * 添加个人信息
     */
    @Deprecated
    @FormUrlEncoded
    @PUT("index.php?r=user/complete-info")
    Observable<String> uploadPersonalProfile(@Field("avatar") String avatar, @Field("nickname") String nickname, @Field("gender") String gender, @Field("industry_son_id") String industry_id, @Field("tag_identity_id") String tag_identity_id, @Field("main_service_id") String main_service_id);

    /**
     * 添加个人信息
     */
    @FormUrlEncoded
    @PUT("index.php?r=user/complete-info")
    Observable<String> uploadPersonalProfile(@Field("avatar") String avatar, @Field("nickname") String nickname, @Field("industry_son_id") String industry_id, @Field("tag_identity_id") String tag_identity_id, @Field("company") String company, @Field("position") String position, @Field("main_service_id") String main_service_id);


    /* 制造商行业
    *
    *
    * */
    @GET("index.php?r=industry/industry-lists")
    Observable<String> getIndustry();


    /* 制造商专业服务
    *
    *                   */
    @GET("index.php?r=main-service/list")
    Observable<String> main_sevicelist(@Query("role_id") String id);

    /* 提供 字段单位
    *
    *                   */
    @GET("index.php?r=moments/price-section")
    Observable<String> getPrice();


    /* 保存名片信息
      * */
    @PUT("index.php?r=user/edit")
    @FormUrlEncoded
    Observable<String> uploadUserBusinessInfo(@Field("business_intro") String business_intro, @Field("main_service_id") String main_service_id, @Field("tag_identity_id") String tag_identity_id);

    /* 我的验证信息
      * */
    @GET("index.php?r=user/user-new-status")
    Observable<String> getNewUserStaus();

    //请求 ： “搜索好友”
    @GET("index.php?r=follow/search-friend")
    Observable<String> searchPerson(@Query("search") String search, @Query("page") String page, @Query("type") String type);


    //请求 ： ”推荐人“
    @GET("index.php?r=match/search-recommend")
    Observable<String> recommendPerson(@Query("page") String page);

    //请求 ： ”推荐群组“
    @GET("index.php?r=group/search")
    Observable<String> recommendGroupList(@Query("search") String search, @Query("page") String page);

    //请求 ： ”推荐群组“
    Observable<String> recommendGroupLists(@Query("list_type") String search, @Query("type") String page);

    // * 请求 ： ”搜索群组“
    @GET("index.php?r=group/search")
    Observable<String> searchGroup(@Query("search") String search, @Query("page") String page);

    // 报名统计
    @FormUrlEncoded
    @POST("index.php?r=moments/fill-reward")
    Observable<String> fillReward(@Field("total") String total,
                                  @Field("type") String type,
                                  @Field("num") String num, @Field("moments_id") String moments_id);


    //请求 ： 推荐“约局”
    @GET("index.php?r=match/index")
    Observable<String> getInvitationRecommend(@Query("city_id") String city_id, @Query("page") String page, @Query("per-page") String per_page);

    //请求 ： “获取筛选简要信息”
    @GET("index.php?r=match/filters")
    Observable<String> getInvitationHeader();

    //请求 ： “按条件筛选推荐”
    //city_id
    //page
    @GET("index.php?r=match/index")
    Observable<String> getInvitationRecommendBySelf(@Query("city_id") String city_id, @Query("tag_identity_id") String tag_identity_id, @Query("reward_as") String reward_as, @Query("reward_item") String reward_item, @Query("keyword") String keyword, @Query("page") String page, @Query("per-page") String per_page);

    //请求 ： "添加 约局评论"
    //tags 	String 评论标签
    //interview_id String 邀请id
    //star_id String 星数
    //content String 评论内容
    @FormUrlEncoded
    @POST("index.php?r=interview/add-comment")
    Observable<String> appraise(@Field("tags") String tags, @Field("interview_id") String interview_id, @Field("star_id") String star_id, @Field("content") String content);

    //请求 ： “评价前获取信息”
    @GET("index.php?r=interview/comment-view")
    Observable<String> getAppraiseInfoBefore(@Query("to_uid") String to_uid);

    //请求 ： “获取个人信息”
    @GET("index.php?r=user/info")
    Observable<String> getUserInfo();

    //请求 ： “倍佳圈 获取群组列表”
    //businessFriends
    @GET("index.php?r=moments/moments")
    Observable<String> getGroupListInBusiness(@Query("privilege_type") String parent, @Query("privilege_users") String privilege_users, @Query("page") String page, @Query("per-page") String per_page);

    //请求 ： “倍佳圈 保存发送的动态”
    //businessUpdate
    @FormUrlEncoded
    @POST("index.php?r=moments/release")
    Observable<String> sendGroupDynamic(@Field("content") String content, @Field("pictures") String pictures, @Field("audio") String audio, @Field("privilege_type") String privilege_type, @Field("mobile") String mobile, @Field("privilege_users") String privilege_users);

    //请求 ： “导入通讯录”
    @FormUrlEncoded
    @POST("index.php?r=user/import")
    Observable<String> importPhoneLinkList(@Field("mobiles") String mobiles);

    /* 获取用户名片信息
      * 返回内容
     *  card	String	卡片样式
     * name	String	名称
     * position	String	职位
     *
     * gender	String	性别
     * industry	String	行业
     * tags	String	标签（定位）
     * avatar	String	头像链接
     * email	String	邮箱
     * view_count	String	浏览次数
     * company	String	公司名称
     * main_service	String	提供的专业服务或需求帐号或者以搜索到的内容
     * adupt	String	咨询方向
     * intro	String	自我介绍
     * interview 1	面谈状态	是:1 否:0
     * message	String	通知数量
     * share	String	我的分享
     * match	String	邀请统计
     * share_group_id	String	邀请进的群聊
     * order_tag	String	群聊的tag@都能用
     * id	String	用户id
     * business_intro	String	用户名片保存
     * pictures	String	用户名片图片
     * order_level	String	规定用户等级
     * */
    @GET("index.php?r=user/business-info")
    Observable<String> getUserBusinessInfo();

    /* 上传名片图片
      * */
    @FormUrlEncoded
    @PUT("index.php?r=user/business")
    Observable<String> saveUserBusinessImage(@Field("business_intro") String business_intro, @Field("pictures") String pictures);

    /* 上传用户个人信息
     * */
    @FormUrlEncoded
    @PUT("index.php?r=user/edit")
    Observable<String> changePersonalInfoIII(@Field("avatar") String avatar, @Field("nickname") String nickname, @Field("company") String company, @Field("position") String position, @Field("main_service_id") String main_service_id, @Field("tag_identity_id") String tag_identity_id);

    /* 上传用户个人信息
     * */
    @FormUrlEncoded
    @PUT("index.php?r=user/edit")
    Observable<String> changePersonalInfoIV(@Field("address") String address, @Field("main_service_id") String main_service_id, @Field("tag_identity_id") String tag_identity_id);

    /* 上传用户个人信息
     * */
    @FormUrlEncoded
    @PUT("index.php?r=user/edit")
    Observable<String> saveUserBusinessImageII(@Field("pictures") String pictures, @Field("main_service_id") String main_service_id, @Field("tag_identity_id") String tag_identity_id);


    /* 获取用户二维码
     */
    @GET("index.php?r=moments/get-two-di-code")
    Observable<String> getUserQrCode();

    /* 上传用户二维码
     */
    @FormUrlEncoded
    @POST("index.php?r=moments/two-di-code")
    Observable<String> addUserQrCode(@Field("url") String url);

    //请求 ： “倍佳圈 删除二维码”
    //businessUpdate
    @DELETE("index.php?r=moments/del-two-di-code")
    Observable<String> deleteUserQrCode();

    //请求 ： “倍佳圈 能否显示举报按钮”
    //businessUpdate
    @GET("index.php?r=privacy/verified-user")
    Observable<String> getPrivacyInfo();

    /* 获取广告二维码
     */
    @GET("index.php?r=moments/get-two-di-code")
    Observable<String> getQRCode();

    /* 获取用户拥有的分组
    */
    @GET("index.php?r=user/group-list")
    Observable<String> getManageGroupList();

    /* 编辑用户分组
    */
    @POST("index.php?r=user/edit-group")
    @FormUrlEncoded
    Observable<String> editManageGroupList(@Field("id") String id, @Field("name") String name);

    /* 删除用户分组
   */
    @POST("index.php?r=user/delete-group")
    @FormUrlEncoded
    Observable<String> deleteManageGroupList(@Field("id") String id);

    /* 获取用户分组初始状态
       */
    @GET("index.php?r=user/share-user-group-list")
    Observable<String> getShareYoayue();

    /* 添加分组
           */
    @PUT("index.php?r=user/add-group")
    @FormUrlEncoded
    Observable<String> addManageGroupList(@Field("name") String name);


    /* 会话界面帐号拉黑、移除黑名单、建群功能根据聊天对象确定其关系请求
       */
    @GET("index.php?r=chat/user-relation")
    Observable<String> getChatObjToBlack(@Query("fid") String id);

    /* 会话界面建群请求
       */
    @FormUrlEncoded
    @POST("index.php?r=group/initiate")
    Observable<String> sendGroupMessage(@Field("type") String type, @Field("name") String name, @Field("head") String head, @Field("user_ids") String user_ids);

    /* 会话界面帐号拉黑请求
       */
    @FormUrlEncoded
    @POST("index.php?r=user/add-black-list")
    Observable<String> AddFriendSetInBlack(@Field("fid") String id);

    /* 会话界面移除黑名单请求
       */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "index.php?r=user/delete-black-list", hasBody = true)
    Observable<String> removeFriendSetInBlack(@Field("fid") String id);

    /* 更换帐号状态
    */
    @FormUrlEncoded
    @POST("index.php?r=privacy/cancel-shield")
    Observable<String> RelieveFriendSetInBusiness(@Field("type") String type, @Field("value") String value);

    /* 会话界面、约局更换帐号状态
       */
    @FormUrlEncoded
    @POST("index.php?r=privacy/cancel-shield")
    Observable<String> RelieveFriendSetInInvitation(@Field("interview_id") String interview_id);


    /**
     * Fetches the unread marker for the moments feed with a plain GET that carries only the route.
     * Like every Observable-returning method here, the request is not sent when the method is
     * called. The Retrofit RxJava adapter issues it on subscribe, and each new subscription sends
     * a fresh request. The server's answer arrives as a raw String that the caller must parse
     * itself.
     */
    @GET("index.php?r=moments/unread-dot")
    Observable<String> getBusinessDot();

    /* 提现记录
  */
    @GET("index.php?r=moments/transaction")
    Observable<String> getMyWallet(@Query("page") String page, @Query("per-page") String per_page);

    /* 感谢提供忙
*/
    @FormUrlEncoded
    @POST("index.php?r=moments/trade")
    Observable<String> switchBusinessStatus(@Field("moments_id") String cid);

    //请求 ： “定点通航 购买秘书数据”

    @FormUrlEncoded
    @POST("index.php?r=user/contact-customer-service")
    Observable<String> contactCustomerService(@Field("username") String username, @Field("code") String code);

    //请求 ： “定点通航 推荐动态”

    @GET("index.php?r=moments/alliance")
    Observable<String> getFriendAllianceListInBusiness(@Query("parent_id") String parent_id,@Query("comment_limit") String comment_limit,@Query("like_limit") String like_limit,@Query("share_limit") String share_limit, @Query("page") String page);

    //请求 ： “意见反馈”
    @FormUrlEncoded
    @POST("index.php?r=user/feedback")
    Observable<String> feedBack(@Field("message") String content, @Field("pictures") String pictures);

    //请求 ： “获取prePayId”

    @FormUrlEncoded
    @POST("index.php?r=pay/pre-charge")
    Call<String> forPrePay(
            @Field("platform") String platform,
            @Field("amount") String amount,
            @Field("trade_type") String trade_type,
            @Field("category") String category);

    /* 我发的
      * */
    @GET("index.php?r=moments/my-reward")
    Observable<String> getSelfProvideList(@Query("status") String status, @Query("type") String type, @Query("page") String page, @Query("per-page") String per_page);

    /* 我发的
     * */
    @GET("index.php?r=moments/my-reward")
    Observable<String> getSelfProvideList(@Query("page") String page, @Query("per-page") String per_page);

    /* 提供的领取人
       * */
    @FormUrlEncoded
    @POST("index.php?r=moments/transfer-accounts")
    Observable<String> getProvideFare(@Field("moments_ids") String moments_ids, @Field("uid") String uid);

    /* 获取用户别人提供，自己获得的金额统计总数
       * */
    @GET("index.php?r=moments/my-reward")
    Observable<String> getOtherProvideList(@Query("uid") String uid, @Query("status") String status, @Query("type") String type, @Query("page") String page, @Query("per-page") String per_page);

    /* 获取设置列表
         * */
    @GET("index.php?r=user/setting-list")
    Observable<String> getSettingList();

    /* 设置推送和声音设置
       * */
    @FormUrlEncoded
    @POST("index.php?r=user/setting")
    Observable<String> setNofity(@Field("do_not_disturb") String do_not_disturb, @Field("breathing_lamps") String breathing_lamps, @Field("sound_cue") String sound_cue, @Field("vibrating") String vibrating);

    /* 获取添加状态
     * */
    @GET("index.php?r=privacy/set")
    Observable<String> setPrivacyToSendOrAdd(@Query("type") String type, @Query("value") String value);


    /* 获取余额
     * */

    @GET("index.php?r=user/balance")
    Observable<String> getBalance();

    /* 获取客服微信返回的code获取用户唯一标识，并绑定下来
     * */
    @FormUrlEncoded
    @POST("index.php?r=user/bind-withdraw-account")
    Observable<String> bindWechat(@Field("type") String type, @Field("code") String code);

    /* 获取信息消息内容
    * */
    @GET("index.php?r=moments/my-red-envelope")
    Observable<String> getWalletShareList(@Query("page") String page);

    /* 获取信息消息内容
    * */
    @GET("index.php?r=moments/lucky-money-detail")
    Observable<String> geShareDetail(@Query("moments_id") String moment_id, @Query("page") String page);

    /**
     * Reads the history of one red packet, sending red_packet_id as an extra query parameter.
     * Retrofit appends it after the route already present in the relative URL, giving a request
     * like index.php?r=red-packet/get-history&red_packet_id=42 for an id of "42". A null id is
     * dropped from the URL rather than sent empty, so the server would see only the route.
     */
    @GET("index.php?r=red-packet/get-history")
    Observable<String> getHistory(@Query("red_packet_id") String red_packet_id);

    /* 添加推送
    * */
    @FormUrlEncoded
    @POST("index.php?r=user/add-notice-push")
    Observable<String> getPushNotify(@Field("devices_token") String devices_token, @Field("type") String type);

    /* 获取请求情况
    * */
    @FormUrlEncoded
    @POST("index.php?r=red-packet/get-red-packet-status")
    Observable<String> getRedPacketStauts(@Field("red_packet_id") String pro_id);

    /* 获取请求情况
      * */
    @FormUrlEncoded
    @POST("index.php?r=red-packet/get-red-packet")
    Observable<String> getRedPacket(@Field("red_packet_id") String red_packet_id);

    /* 获取秘书
      * */
    @GET("index.php?r=initialize/secretary")
    Observable<String> getSecretary();

    /* 提供详情
      * */
    @GET("index.php?r=moments/reward-details")
    Observable<String> getFareDetail(@Query("moments_ids") String moments_ids);

    /* 参与数量统计
      * */
    @FormUrlEncoded
    @POST("index.php?r=moments/participate")
    Observable<String> joinTheProvide(@Field("moments_id") String momentsId);

    /* 我获取的
     * */
    @GET("index.php?r=moments/my-participate")
    Observable<String> getSelfJoinList(@Query("uid") String uid, @Query("page") String page, @Query("per-page") String per_page);

    /* 修改动态
         * */
    @FormUrlEncoded
    @POST("index.php?r=moments/modify-moments")
    Observable<String> updateMoments(@Field("moments_id") String moment_id, @Field("content") String content, @Field("pictures") String pictures, @Field("audio") String audio);

    /* 删除群公告
     * */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "index.php?r=notice/delete-notice", hasBody = true)
    Observable<String> deleteGroupNotice(@Field("notice_id") String noticeId);

    /* 跳转获取群相关的最新的一条动态id
 * */
    @GET("index.php?r=moments/red-dot-group-id")
    Observable<String> getGroupMomentRedDot(@Query("group_id") String group_id);

    /* 删除推送
 * */
    @DELETE("index.php?r=user/delete-notice-push")
    Observable<String> deletePushNotify();

    @FormUrlEncoded
    @POST("index.php?r=moments/like")
    Observable<String> likeBusinessFriend(@Field("moments_id") String momentsId,@Field("to_uid") String to_uid);

    /**
     * Likes a comment rather than a moment. The first argument is named momentsId in Java, but
     * Retrofit sends it under the field name comment_id, so callers must pass a comment's id
     * there. The second argument is sent as to_uid. Field names, not parameter names, decide what
     * the server receives.
     */
    @FormUrlEncoded
    @POST("index.php?r=moments/comment-like")
    Observable<String> likeSomeComment(@Field("comment_id") String momentsId,@Field("to_uid") String to_uid);

    /**
     * Asks whether the current account has a bound mobile number. It sends exactly the same GET as
     * checkIsBindMobile, with the same route and no parameters, so either method can be subscribed
     * to and the server cannot tell them apart.
     */
    @GET("index.php?r=interview/check-bind-mobile")
    Observable<String> checkBindMobile();

    @FormUrlEncoded
    @POST("index.php?r=moments/release")
    Observable<String> momentsRelease(@Field("content") String content,@Field("pictures") String pictures,
                                             @Field("privilege_type") String privilege_type ,@Field("reminds") String reminds,
                                             @Field("total") String total,@Field("num") String num, @Field("type") String type,
                                             @Field("audio") String audio,@Field("parent_id") String parent_id,
                                             @Field("mobile") String mobile,@Field("category") String category,
                                             @Field("privilege_users") String privilege_users,@Field("share_group_id") String share_group_id);

        /**
         * Attaches pictures to an existing moment by posting its moments_id and a pictures string.
         * The server receives only these two keys. The request is identical to the one
         * momentsRelease3 builds, so the two methods can be used interchangeably.
         */
        @FormUrlEncoded
        @POST("index.php?r=moments/pictures")
        Observable<String> mommentsPictures(@Field("moments_id") String id, @Field("pictures") String pictures);

        @FormUrlEncoded
        @HTTP(method = "DELETE", path = "index.php?r=moments/delete", hasBody = true)
        Observable<String> deleteBusinessFriend(@Field("moments_id") String id, @Field("type") String type);

        @FormUrlEncoded
        @HTTP(method = "DELETE", path = "index.php?r=moments/delete", hasBody = true)
        Observable<String> deleteBusinessGroup(@Field("moments_id") String id, @Field("group_id") String group_id);

    /**
     * Applies to join a group by posting group_id together with a verify string. The verify value
     * is sent as a form field, so a null value is left out of the body entirely rather than sent
     * as an empty key.
     */
    @FormUrlEncoded
    @POST("index.php?r=group/join-apply")
    Observable<String> addGroupInvite(@Field("group_id") String group_id,@Field("verify") String verify);

    /**
     * Posts group_id to the group refuse-invite route. Despite the method name beginning with
     * "agree", the server receives a refusal request. Maintainers should choose between this and
     * agreeInvite by route, not by name.
     */
    @FormUrlEncoded
    @POST("index.php?r=group/refuse-invite")
    Observable<String> agreeAddGroupInvite(@Field("group_id") String group_id);

    /**
     * Accepts a group invitation by posting group_id to the group agree-invite route. Apart from
     * the route, the body is built the same way as the refusal in agreeAddGroupInvite.
     */
    @FormUrlEncoded
    @POST("index.php?r=group/agree-invite")
    Observable<String> agreeInvite(@Field("group_id") String group_id);

    @DELETE("index.php?r=moments/clear-remind")
    Observable<String> deleteBusinessAlert();

    /* 添加标签
      * */
    @FormUrlEncoded
    @POST("index.php?r=tag/add-tag")
    Observable<String> addUserBusinessTags(@Field("name") String name,@Field("type_custom") String type);

    /* 添加标签
 * */
    @FormUrlEncoded
    @POST("index.php?r=tag/add-tag")
    Observable<String> addUserBusinessTagsII(@Field("name") String name,@Field("parent_id") String parentId,@Field("type_custom") String type);

    /* 获取用户管理的标签
  * */
    @GET("index.php?r=tag/business-tag-list")
    Observable<String> getUserBusinessTags();

    /* 保存用户管理的标签
  * */
    @FormUrlEncoded
    @PUT("index.php?r=tag/business-edit-tags")
    Observable<String> saveUserBusinessTags(@Field("advantage_ids") String advantage_ids,@Field("needs_ids") String needs_ids);

    /* 删除用户管理的标签
   * */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "index.php?r=tag/delete-tags", hasBody = true)
    Observable<String> deleteUserBusinessTags(@Field("id") String id);

    /**
     * Fetches version information for the app with a parameterless GET on the initialize/version
     * route. The response is returned unparsed, so any version comparison has to happen in the
     * caller after subscribing.
     */
    @GET("index.php?r=initialize/version")
    Observable<String> getAppVersion();

    /*
    评价主页删除评价
*/
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "index.php?r=interview/delete-useful", hasBody = true)
    Observable<String> deleteEvaluate(@Field("comment_id") String commentId);

    /*
        评价主页删除评论
    */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "index.php?r=interview/delete-useful", hasBody = true)
    Observable<String> deleteEvaluateComment(@Field("comment_id") String commentId);

    /*
          评价主页读别人的评价点为好评
      */
    @FormUrlEncoded
    @POST("index.php?r=interview/add-useful")
    Observable<String> addEvaluate(@Field("comment_id") String commentId);

    /* 群组列表
     * */
    @GET("index.php?r=group/lists")
    Observable<String> getGroupList();


    /* 分组排序
     * */
    @POST("index.php?r=user/order-group")
    @FormUrlEncoded
    Observable<String> swipeManageGroupList(@Field("ids") String ids);

    /* 收藏列表
   * */
    @GET("index.php?r=user/my-favorite-list")
    Observable<String> getCollectList(@Query("page") String page, @Query("per-page") String per_page);


    /* 收藏
        * */
    @POST("index.php?r=user/favorite")
    @FormUrlEncoded
    Observable<String> favorite(@Field("moments_id") String moments_id);


    /* 删除收藏
        * */
    @POST("index.php?r=user/delete-favorite")
    @FormUrlEncoded
    Observable<String> deleteFavorite(@Field("id") String id);

    /* 置顶
           * */
    @Deprecated
    @FormUrlEncoded
    @PUT("index.php?r=moments/top")
    Observable<String> stickBusinessFriend(@Field("moments_id") String id,@Field("to_set") String to_set);
    /* 置顶
              * */
    @FormUrlEncoded
    @POST("index.php?r=moments/supply-and-demnd-top")
    Observable<String> stickBusinessFriend(@Field("moments_id") String id);

    /**
     * Loads the area list. The route is the bare value "area" with no sub-action, so the request
     * URL ends in index.php?r=area, and no query parameters are added.
     */
    @GET("index.php?r=area")
    Observable<String> getCityList();

    /* 修改个人信息
                * */
    @FormUrlEncoded
    @PUT("index.php?r=user/edit")
    Observable<String> changePersonalInfo(
            @Field("avatar")String  avatar ,
            @Field("nickname")String  nickname ,
            @Field("gender")String  gender ,
            @Field("industry_son_id")String  industry_son_id ,
            @Field("company")String  company ,
            @Field("position")String  position ,
            @Field("company_locate")String  company_locate ,
            @Field("address")String  address ,
            @Field("intro")String  intro ,
            @Field("main_service_id")String  main_service_id ,
            @Field("tag_identity_id")String  tag_identity_id);


    /**
     * Loads one page of article categories. The page number travels as a String query parameter,
     * for example "1", because every parameter in this interface is declared as a String. Passing
     * null omits page and leaves paging to the server's default.
     */
    @GET("index.php?r=cms-articles/category")
    Observable<String> getAffairList(@Query("page") String page);

    /**
     * Loads a page of articles within one category. pid selects the category and page selects the
     * page, both appended as query parameters after the route, for example &pid=3&page=2.
     */
    @GET("index.php?r=cms-articles/articles-by-cate")
    Observable<String> getAffairDetailList(@Query("pid")String pid, @Query("page") String page);

    /**
     * Retrieves the current user's certification details with a parameterless GET on
     * user/auth-info. The user is not named in the request, so which account is read depends on
     * whatever identity accompanies the HTTP call.
     */
    @GET("index.php?r=user/auth-info")
    Observable<String> geCertificationInfo();


    /**
     * Calls the initialize/check route with no parameters. Unlike getAppVersion, which targets
     * initialize/version, it hits a separate route, so the two responses come from different
     * server actions.
     */
    @GET("index.php?r=initialize/check")
    Observable<String> getAppVersionFeature();


    /**
     * Lists one page of articles from the articles-by-hot route. Only the page number is sent, as
     * a String query value.
     */
    @GET("index.php?r=cms-articles/articles-by-hot")
    Observable<String> getIndustryInfo(@Query("page") String page);

    /**
     * Fetches one article by id from cms-articles/details. A null id is dropped from the URL, so
     * the server would receive the route alone.
     */
    @GET("index.php?r=cms-articles/details")
    Observable<String> getIndustryInfoDetail(@Query("id") String id);

    /**
     * Sends the article id to the cms-articles/like route as a GET query parameter, not a form
     * body. This makes it one of the few state-named routes in this interface reached through GET.
     */
    @GET("index.php?r=cms-articles/like")
    Observable<String> sendCustomRequest(@Query("id") String id);

    /**
     * Asks whether the account already has a payment password, with no parameters. The answer
     * comes back as raw text for the caller to interpret before choosing between setPayPassword
     * and checkPayPassword.
     */
    @GET("index.php?r=user/have-pay-password")
    Observable<String> havePayPassword();

    /**
     * Sets the payment password by posting pay_password together with the mobile number and a
     * verification code. All three are form-encoded into the body rather than the URL, so they do
     * not appear in the request line.
     */
    @FormUrlEncoded
    @POST("index.php?r=user/set-pay-password")
    Observable<String> setPayPassword(@Field("pay_password") String pay_password,@Field("mobile") String mobile,@Field("code") String code);


    /**
     * Checks with the server whether the user may publish. It sends reward_as as a query parameter
     * to moments/check-release, so the answer can differ for each reward_as value passed.
     */
    @GET("index.php?r=moments/check-release")
    Observable<String> judgeCanIssue(@Query("reward_as") String reward_as);

    /**
     * Loads one page of moment reminders from moments/remind, passing the page number as a query
     * value.
     */
    @GET("index.php?r=moments/remind")
    Observable<String> getDiscussList(@Query("page") String page);

    /**
     * Calls the same moments/remind route as getDiscussList, but with no page parameter. The
     * request carries no paging key, which is equivalent to calling getDiscussList with a null
     * page.
     */
    @GET("index.php?r=moments/remind")
    Observable<String> getBusinessAlert();

    /**
     * Clears reminders with a bodyless DELETE to moments/clear-remind. This is the same request
     * deleteBusinessAlert builds, so subscribing to either has the same effect on the server.
     */
    @DELETE("index.php?r=moments/clear-remind")
    Observable<String> deleteRemind();

    /**
     * Posts a comment on a moment with moments_id, content, to_uid and type. The third Java
     * argument is named counter but is sent as to_uid. Null values, such as a missing to_uid, are
     * left out of the form.
     */
    @FormUrlEncoded
    @POST("index.php?r=moments/comment")
    Observable<String> discussFriendDynamicDetail(@Field("moments_id")String m_id,@Field("content") String content,@Field("to_uid")String counter,@Field("type")String type);

    /**
     * Posts a reply to an existing comment on the same comment route as
     * discussFriendDynamicDetail, adding pid as the third field. Because pid sits before to_uid,
     * the positional order differs from the method above. Callers switching between the two must
     * shift their arguments, or to_uid will be sent as pid.
     */
    @FormUrlEncoded
    @POST("index.php?r=moments/comment")
    Observable<String> discussFriendDiscussDetail(@Field("moments_id")String m_id,@Field("content") String content,@Field("pid")String pid,@Field("to_uid")String counter,@Field("type")String type);


    /**
     * Lists shielded users page by page. type selects which shield list to read and page selects
     * the page. Both are sent as query strings to privacy/shield-user.
     */
    @GET("index.php?r=privacy/shield-user")
    Observable<String> getShieldList(@Query("type") String type,@Query("page") String page);

    /**
     * Lists notices of a given type, one page at a time, from notice/notice-list. Both values are
     * passed through as query parameters unchanged.
     */
    @GET("index.php?r=notice/notice-list")
    Observable<String> notice_list(@Query("type") String type,@Query("page") String page);


    @FormUrlEncoded
    @PUT("index.php?r=follow/set-remark")
    Observable<String> uploadFriendSetInfo(@Field("remark") String page, @Field("fid") String fid);

    /**
     * Moves a friend to another of the user's groups. The first argument, again named page in
     * Java, is sent as group_id, and the second as fid. The request is a form-encoded PUT to
     * follow/move-friend.
     */
    @FormUrlEncoded
    @PUT("index.php?r=follow/move-friend")
    Observable<String> uploadFriendSetGroupId(@Field("group_id") String page, @Field("fid") String fid);

    /**
     * Fetches one moment by moments_id from moments/new-details. This is a different route from
     * moments/details, which getFriendDetailInBusiness calls with the same parameter name.
     */
    @GET("index.php?r=moments/new-details")
    Observable<String> getFriendSingleInBusiness(@Query("moments_id") String moments_id);

    /**
     * Posts type and uid to privacy/set-moments. This is the same route, method and field set as
     * shieldBusinessFriend, so both produce identical requests.
     */
    @FormUrlEncoded
    @POST("index.php?r=privacy/set-moments")
    Observable<String> shieldFriendSetInBusiness(@Field("type") String type,@Field("uid") String uid);

    /**
     * Reads one page of the user's black list from user/black-list, passing only the page number.
     */
    @GET("index.php?r=user/black-list")
    Observable<String> getBlackList(@Query("page") String page);

    /**
     * Posts a group id as group_id to group/view-phone. The Java parameter is named group, but the
     * field name on the wire is group_id.
     */
    @FormUrlEncoded
    @POST("index.php?r=group/view-phone")
    Observable<String> groupPhoneSetting(@Field("group_id") String group);

    /**
     * Records a share action by posting pk, module and platform to user/share. The meaning of each
     * value is decided by the server.
     */
    @FormUrlEncoded
    @POST("index.php?r=user/share")
    Observable<String> share(@Field("pk") String pk, @Field("module") String module, @Field("platform") String platform);

    /**
     * Posts to the same user/share route as share, adding pk1 as a fourth field. Passing null for
     * pk1 makes the request identical to the one share sends.
     */
    @FormUrlEncoded
    @POST("index.php?r=user/share")
    Observable<String> shareAdd(@Field("pk") String pk, @Field("module") String module, @Field("platform") String platform,@Field("pk1") String pk1);

    /**
     * Fetches the rules behind the user's points with a parameterless GET on user/point-system.
     */
    @GET("index.php?r=user/point-system")
    Observable<String> getCertificationRule();

    /**
     * Submits certification material by posting a url and a flag to user/auth. Both values are
     * form-encoded, so a URL containing '&' or '=' is escaped by Retrofit instead of breaking the
     * body.
     */
    @FormUrlEncoded
    @POST("index.php?r=user/auth")
    Observable<String> uploadForCertificate( @Field("url") String url,@Field("flag") String flag);

    @FormUrlEncoded
    @POST("index.php?r=group/delete-group")
    Observable<String> deleteTribe(@Field("group_id") String groupId);

    /**
     * Reads details about a friend, identified by fid, from follow/user-group-info using a GET
     * query parameter.
     */
    @GET("index.php?r=follow/user-group-info")
    Observable<String> getFriendInfoInGroup(@Query("fid") String fid);


    /**
     * Posts moments_id, total, num and type to the user/bind-withdraw-account route. bindWechat
     * uses the same route with type and code, so the server receives a different field set
     * depending on which method is called.
     */
    @FormUrlEncoded
    @POST("index.php?r=user/bind-withdraw-account")
    Observable<String> chargeInMoment(@Field("moments_id") String id,
                                      @Field("total") String total,
                                      @Field("num") String num,
                                      @Field("type") String type);
    /**
     * Publishes a moment with six fields: content, pictures, privilege_type, audio, category and
     * privilege_users. It targets the same release route as the momentsRelease overloads. Any
     * field passed as null is omitted from the form.
     */
    @FormUrlEncoded
    @POST("index.php?r=moments/release")
    Observable<String> momentsRekease(@Field("content") String content,
                                      @Field("pictures") String pictures,
                                      @Field("privilege_type") String privilege_type,
                                      @Field("audio") String audio,
                                      @Field("category") String category,
                                      @Field("privilege_users") String privilege_users);

    // 修改邀请码
    @FormUrlEncoded
    @PUT("index.php?r=user/we-meet-no")
    Observable<String> changeInvitationCode(@Field("username") String username);

    // 修改个人简介
    @FormUrlEncoded
    @PUT("index.php?r=user/edit")
    Observable<String> changePersonalInfoII(@Field("intro") String intro, @Field("main_service_id") String main_service_id);

    // 修改公司所在地
    @FormUrlEncoded
    @PUT("index.php?r=user/edit")
    Observable<String> changePersonalInfoV(@Field("company_locate") String company_locate, @Field("main_service_id") String main_service_id,
                                           @Field("tag_identity_id") String tag_identity_id);

    // 修改专业服务和身份标签
    @FormUrlEncoded
    @PUT("index.php?r=user/edit")
    Observable<String> editMainService_Industry_id(@Field("main_service_id") String main_service_id,
                                                   @Field("tag_identity_id") String tag_identity_id);

    // 我的需求或提供列表
    @GET("index.php?r=moments/my-supplier-demand")
    Observable<String> getMyProvideList(@Query("reward_as") String reward_as, @Query("page") String page,
                                        @Query("per-page") String per_page);

    // 提供类别
    @GET("index.php?r=moments/reward-item")
    Observable<String> getProvideCategory();

    // 发红包
    @FormUrlEncoded
    @POST("index.php?r=red-packet/give-red-packet")
    Observable<String> giveRedPacket(@Field("total_fee") String total_fee, @Field("number") String number,
                                     @Field("remark") String remark, @Field("type") String type);

    // 发布交流动态
    @FormUrlEncoded
    @POST("index.php?r=moments/release")
    Observable<String> issueCommunicate(@Field("content") String content, @Field("pictures") String pictures,
                                        @Field("reminds") String reminds, @Field("category") String category);

    // 是否已导入通讯录
    @GET("index.php?r=user/import-data-list")
    Observable<String> judgeContractIsExist();

    /**
     * A four-argument overload of momentsRelease that sends content, reward_item, category and
     * reward_as to the release route. The compiler picks this overload when exactly four Strings
     * are passed. A call with thirteen arguments binds to the longer overload instead.
     */
    @FormUrlEncoded
    @POST("index.php?r=moments/release")
    Observable<String> momentsRelease(@Field("content") String content, @Field("reward_item") String reward_item,
                                      @Field("category") String category, @Field("reward_as") String reward_as);

    /**
     * Builds the same release request as the thirteen-argument momentsRelease, minus
     * share_group_id, in the same argument order. Switching a call from that overload to this one
     * means dropping only the last argument.
     */
    @FormUrlEncoded
    @POST("index.php?r=moments/release")
    Observable<String> momentsRelease2(@Field("content") String content,@Field("pictures") String pictures,
                                       @Field("privilege_type") String privilege_type ,@Field("reminds") String reminds,
                                       @Field("total") String total,@Field("num") String num, @Field("type") String type,
                                       @Field("audio") String audio,@Field("parent_id") String parent_id,
                                       @Field("mobile") String mobile,@Field("category") String category,
                                       @Field("privilege_users") String privilege_users);

    /**
     * Posts moments_id and pictures to moments/pictures. This is exactly the request
     * mommentsPictures sends, under another name.
     */
    @FormUrlEncoded
    @POST("index.php?r=moments/pictures")
    Observable<String> momentsRelease3(@Field("moments_id") String id, @Field("pictures") String pictures);

    // 记录邀请状态
    @FormUrlEncoded
    @POST("index.php?r=user/invite-callback")
    Observable<String> recordSingeInvitationStatus(@Field("mobiles") String mobiles);

    // 发送交流动态
    @FormUrlEncoded
    @POST("index.php?r=moments/release")
    Observable<String> sendCommunicate(@Field("content") String content, @Field("pictures") String pictures,
                                       @Field("category") String category, @Field("reminds") String reminds);

    // 请求交换联系方式
    @FormUrlEncoded
    @POST("index.php?r=interview/exchange")
    Observable<String> sendExchangeMobile(@Field("to_uid") String to_uid);

    // 群发邀请
    @FormUrlEncoded
    @POST("index.php?r=user/invite")
    Observable<String> sendGroupMsg(@Field("mobiles") String mobiles, @Field("type") String type);

    // 上传联系电话
    @FormUrlEncoded
    @POST("index.php?r=moments/contact-mobile")
    Observable<String> uploadUserMobile(@Field("mobile") String mobile);

}
