/*
 * Holds the app's shared constants: keys for intents, broadcasts, preferences and push-message
 * types, SQLite statements for a city table, and the server addresses that request URLs are built
 * from. The addresses are fixed when the class is initialized. The optional system property
 * jkhz.server wins first, then the isWapTestUrl flag, and for BASE_URL also UserConfig.isRcTest.
 * Static fields initialize top to bottom, so SERVER has to stay above every URL field that reads
 * it. Later changes to isWapTestUrl reach only callers of getWapUrl, not URL strings already
 * built.
 */
package com.welvira.jkhz.utils;

/**
 * 项目中需要的公共字段
 */
public class Constant {
    public static final int LENGTH_LONG = 3000;
    public static final int LENGTH_SHORT = 2000;
    public static final String TAG_PRIVACY = "PrivacySet";
    public static final int connectionTime = 20;//超出时间
    public static final int cookieNetWorkTime = 60;
    public static final String APP_VERSION = "app_version";// 版本号
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public static final String ACCESS_TOKEN = "access_token";

    public static final String WEICHAT_PAY_OR_SHARE = "WX_PAY";

    public static final String BUSINESS_FRAGMENT = "BUSINESS";
    public static final String MESSAGE_FRAGMENT = "MESSAGE";
    public static final String COMMUNICATION_FRAGMENT = "COMMUNICATION";
    public static final String DYNAMIC_FRAGMENT = "DYNAMIC";
    public static final String PERSON_FRAGMENT = "PERSON";
    public static final String FRIEND_MANAGER = "MANAGE";
    public static final String SQUARE_FRAGMENT = "SQUARE";

    public static final String BUSINESS_REFRESH = "BUSINESS_REFRESH";
    public static final String MESSAGE_REFRESH = "MESSAGE_REFRESH";
    public static final String BUSINESS_COMPANY_FRAGMENT = "BUSINESS_COMPANY";
    public static final String BUSINESS_DEALER_FRAGMENT = "BUSINESS_DEALER";
    public static final String BUSINESS_VENDER_FRAGMENT = "BUSINESS_VENDER";
    public static final String BUSINESS_GIFT_FRAGMENT = "BUSINESS_GIFT";
    public static final String INVITATION_FRAGMENT = "INVITATION";

    public static final String ALL_INVITATION_FRAGMENT = "ALL";
    public static final String KEEP_INVITATION_FRAGMENT = "KEEP";
    public static final String DONE_INVITATION_FRAGMENT = "DONE";
    public static final String CANCEL_INVITATION_FRAGMENT = "CANCEL";
    public static final String UNHANDLE_INVITATION_FRAGMENT = "UNHANDLE";
    public static final String UNDONE_INVITATION_FRAGMENT = "UNDONE";

    public static final String CHAT_RED_PACKET = "chat_red_packet";
    public static final String FILL_RED_PACKET = "fill_red_packet";

    public static final String FRIEND_CHANGE_GROUP = "change_group";



    /**
     * Mutable flag that getWapUrl reads on every call. The final URL fields below read it only
     * once, during class initialization, so setting it afterwards leaves them as first computed.
     */
    public static boolean isWapTestUrl = false;
    private static final String SERVER = System.getProperty("jkhz.server");// 本机服务器地址,设置后所有请求都发往此处
    /**
     * Picks the web-page host in priority order: SERVER, then the test host when isWapTestUrl is
     * true, else the production wap host. It is evaluated per call, unlike the constants that
     * captured its result at startup.
     */
    public static String getWapUrl() {
        return SERVER != null ? SERVER : isWapTestUrl ? "http://web.test.portal.example/" : "http://wap.portal.example/";
    }
    public static String getOssUrl(String bucket, String url) {// 设置本机服务器时, 上传的文件从它的 bucket/key 处取
        return SERVER != null ? url.replaceFirst("^\\w+://[^/]+/", SERVER + bucket + "/") : url;
    }
    public static final String QRCODE_URL = Constant.getWapUrl() + "index.html";
    /**
     * Fixed address. Unlike QRCODE_URL, it ignores both SERVER and isWapTestUrl.
     */
    public static final String SHARE_APP_URL = "http://wap.portal.example/group_share.html";


    public static final String FIRST_LOGIN = "first";

    //搜索
    public static final String SEARCH_PERSON = "search_person";
    public static final String SEARCH_COMMUNICATE = "search_communicate";
    public static final String SEARCH_GROUP = "search_group";
    public static final String SEARCH_PANEL = "panel";

    /**
     * API root chosen at class initialization in this order: SERVER if set, the test API host if
     * isWapTestUrl is true, the rc test host if UserConfig.isRcTest is true, and otherwise the
     * https production host. The value UserConfig.isRcTest holds when Constant is first
     * initialized is the one that counts.
     */
    public static final String BASE_URL = SERVER != null ? SERVER : isWapTestUrl ? "http://api.test.portal.example/" :
            (UserConfig.isRcTest ?"http://api-rc.test.portal.example/": "https://portal.example/");


    //网址
    public static final String URL_FIXTURE = isWapTestUrl ? getWapUrl()+ "index.php?" : getWapUrl()+ "index.php?";
    /**
     * Ends with "uid=", so the caller appends the user id directly to the string.
     */
    public static final String HIS_DYNAMICS_URL = URL_FIXTURE + "r=moments/my-moments&uid=";
    public static final String USEFUL_URL = URL_FIXTURE + "r=interview/add-useful";
    public static final String CANCEL_USEFUL_URL = URL_FIXTURE + "r=interview/delete-useful";
    //删除评论
    public static final String DELETE_COMMENT_URL = URL_FIXTURE + "r=interview/delete-comment";
    //提交用户
    public static final String USER_INFO_URL = URL_FIXTURE + "r=user/complete-info";
    //行业资讯
    public static final String INDUSTRY_INFORMATION_URL = URL_FIXTURE + "r=cms-articles/articles-by-hot";
    /**
     * Non-final and holds a %s placeholder that callers fill with String.format. A username
     * "user1" gives "...r=code/getcode&username=user1&type=2". String.format does not URL-encode
     * the inserted value.
     */
    public static String BIND_PHONE_VERIFY = URL_FIXTURE + "r=code/getcode&username=%s&type=2";//获取短信验证
    //提现
    public static final String EXCHANGE_MONEY = URL_FIXTURE + "r=pay/withdraw";
    //二维码
    public static final String ADD_QRCODE = URL_FIXTURE + "r=moments/two-di-code";//提交二维码
    public static final String BIND_MOBILE_PHONE_AND_PASSWORD = URL_FIXTURE + "r=user/bind-mobile";//绑定手机号
    public static final String GET_QR_CODE = URL_FIXTURE + "r=moments/get-two-di-code";//查询二维码
    //官方通讯录
    public static final String POST_LINKMAN_PERSON = URL_FIXTURE + "r=user/import";
    public static final String INVITE_LINKMAN_PERSON = URL_FIXTURE + "r=user/invite";
    //填写奖励、
    public static final String FILL_REWARD = URL_FIXTURE + "r=moments/fill-reward";
    public static final String DELETE_QR_CODE = URL_FIXTURE + "r=moments/del-two-di-code";//删除二维码
    //手机黄页
    public static final String CONTACT_MOBILE = URL_FIXTURE + "r=moments/contact-mobile";
    //拉取同盟数量
    public static final String ALLIANCE = URL_FIXTURE + "r=moments/alliance";
    //拉取点赞人员
    public static final String LIKES= URL_FIXTURE + "r=moments/like";
    //点赞
    public static final String MOMMENTS_LIKES = URL_FIXTURE + "r=moments/comment-like";
    //动态详情
    public static final String MOMMENTS_NEW_DETAILS = URL_FIXTURE +"r=moments/new-details&moments_id=";
    //删除评论
    public static final String DEL_COMMENT=URL_FIXTURE + "r=moments/del-comment";
    //删除动态
    public static final String DELETE_COMMENT=URL_FIXTURE + "r=moments/delete";
    //顶置
    public static final String MOMENTS_TOP = URL_FIXTURE + "r=moments/top";

    public static final String FORGET_REGISTER = "FORGET_REGISTER";

    public static final String HOT_SEARCH = "hot_search";

    public static final String CAROUSEL = "carousel";

    public static final String KEY_COMPRESS_RESULT = "gui.com.lgimagecompressor.message.result";
    public static final String KEY_COMPRESS_FLAG = "gui.com.lgimagecompressor.message.flag";
    public static final String KEY_COMPRESS_PROCCESSING = "gui.com.lgimagecompressor.message.proccessing";
    // 发送数据利用广播
    public static final String ACTION_COMPRESS_BROADCAST = "gui.com.lgimagecompressor.message.broadcast";
    /**
     * 和容器间交互传递数据的Exrta Name
     */
    public static final String COMPRESS_PARAM = "gui.com.lgimagecompressor.extra.PARAM";

    public static final String KEY_DOWNLOAD_ID = "downloadId";

    //获取qq pk
    public static final String INSTALL_QQ_CLIENT = "install_qq_client";
    // 轮询声明
    public static final String ACTION_POLL = "MATCH";

    /**
     * TYPE_SHARE and TYPE_SHARE_KEY hold the same string "share_type", so in one Bundle or
     * preference file they address the same entry.
     */
    public static final String TYPE_SHARE = "share_type";
    public static final String TYPE_SHARE_MODULE = "module";
    public static final String TYPE_SHARE_PK = "pk";
    public static final String TYPE_SHARE_PLATFORM = "platform";
    public static final String TYPE_SHARE_KEY = "share_type";

    // 时间间隔
    public static final String LOOPER_TIME = "looper_time";

    public static final String ACTION_UPDATE_DATA = "LOCATION";
    public static final String ACTION_UPDATE_LONGITUDE = "LONGITUDE";
    public static final String ACTION_UPDATE_LATITUDE = "LATITUDE";
    // 轮询时间
    public static final String LOOP_TIME = "loop_time";
    // 轮询消息推送错误的标识
    public static final String FLAG = "flag";


    public static final String ACTION_REFRESH_BUSINESS_FRAGMENT = "refresh_business_fragment";
    public static final String ACTION_REFRESH_PERSON_FRAGMENT = "refresh_person_fragment";
    // 0 开始
    public static final int FLAG_BEGAIIN = 0;
    // 1结束
    public static final int FLAG_END = 1;

    public static final String REFRESH_PERSON = "refresh_person";
    public static final String REFRESH_USER_INFO = "refresh_user_info";

    //获取消息后轮询推送的返回标识
    public static final int RESULT_CODE = 320;
    public static final String RECEIVE_IM = "GLOBAL";
    public static final String RECEIVE_CHAT = "CHATTING";

    // 轮询广播机制返回
    public static final String FLAG_EXIT = "EXIT";

    //SharedPreferences
    public static final String SP_NAME = "jkhz_sp";
    public static final String USER_CONFIG = "userInfo";
    public static final String YAOYUE_IM_ACCOUNT = "yaoyue_im_account";
    public static final String USER_PWD = "userPwd";
    public static final String USER_NAME = "userName";
    public static final String USER_DEFAULT_NAME = "admin";
    public static final String USER = "user";

    public static final String MESSAGE_REFRESH_FRIEND = "MESSAGE_REFRESH_FRIEND";
    public static final String MESSAGE_DB = "message_db";
    public static final String SAVE_APP_ID = "app_id";

    //接收推送消息广播 TYPE_MATCH
    public static final String TYPE_SEND = "10000";
    //同意
    public static final String TYPE_AGREE = "10001";
    //拒绝
    public static final String TYPE_DISAGREE = "10002";
    //匹配
    public static final String TYPE_MATCH = "10003";
    //艾特
    public static final String TYPE_BE_AT = "10004";
    //实名
    public static final String TYPE_AUTH = "10005";
    //通过
    public static final String TYPE_AUTH_YES = "10006";
    /**
     * The push type codes are strings, so a received type matches only by exact text. The int
     * 10007, or "10007" with padding, would not equal this constant.
     */
    public static final String TYPE_AUTH_NO = "10007";
    //遇见 10008
    public static final String TYPE_WE_MEET = "10008";
    //通过
    public static final String TYPE_WE_MEET_YES = "10009";
    //拒绝
    public static final String TYPE_WE_MEET_NO = "10010";
    // 群相关推送类型
    public static final String TYPE_GROUP_JOIN = "30000";
    /**
     * Group push codes sit in the 30000 range, apart from the 10000-range codes above. Like those,
     * they are compared as strings.
     */
    public static final String TYPE_GROUP_INVITE = "30001";
    public static final String TYPE_GROUP_AGREE = "30002";
    public static final String TYPE_GROUP_REFUSE = "30003";
    //邀约联盟
    public static final String TYPE_MEET = "yaoyue";
    //遇见
    public static final String TYPE_EXCHANGE = "exchange-tel";
    //遇见
    public static final String TYPE_EXCHANGE_PHONE = "exchange";


    //位置信息
    public static final String TYPE_ADDRESS = "address";
    //远程文件
    public static final String TYPE_FILE = "file";
    //语音
    public static final String TYPE_VOICE = "sound";
    //图片
    public static final String TYPE_PIC = "pic";
    //文本消息
    public static final String TYPE_MSG = "text";
    //开表获取详情
    public static final String TYPE_DEFAULT = "20000";
    /**
     * Int sentinel -1, separate from the string TYPE_DEFAULT "20000" above despite the similar
     * name. The two values are of different types and never compare equal.
     */
    public static final int TYPE_DEFUALT = -1;
    //签名
    public static final String PERSON_INTRO = "intro";
    //实名认证
    public static final String PERSON_REALNAME = "nickname";
    public static final String GROUP_MEMBER_DATA = "group_member_data";
    //悬赏金
    public static final int OFFER_REWARD = 9;
    public static final String TYPE_PROVIDE_PAY = "pay_reward";
    public static final String TYPE_PROVIDE_REMIND = "remind_reward";

    /**
     * The int codes 0 to 10 are all different across TYPE_INVITATION to TYPE_ISSUE_SUCCESS,
     * ALLIANCE_DYNAMIC, GROUP_LIST, GROUP_NOTE, OFFER_REWARD and this one. That lets them share
     * one switch without a case clash.
     */
    public static final int TYPE_QRCODE = 10;

    public static final String DELETE_PROVIDE = "delete_provide";

    public static final String TYPE_JOIN_PROVIDE = "join-reward";

    //性别
    public static final String PERSON_SEX = "gender";

    //联系方式
    public static final String PERSON_MOBILE = "mobile";

    //手机
    public static final String PHONE = "phone";
    //提交到服务器手机号
    public static final String MMOBLIE = "mobile";
    //地址
    public static final String PERSON_ADDRESS = "address";
    //公司
    public static final String PERSON_COMPANY = "company";
    //职务
    public static final String PERSON_POSITION = "position";
    //头像
    public static final String PERSON_PHOTO = "avatar";
    //个人行业
    public static final String PERSON_INDUSTRY = "industry_son_id";
    //个人行业名字
    public static final String PERSON_INDUSTRY_NAME = "industry_name";
    //个人身份
    public static final String PERSON_IDENTITY = "tag_identity_id";
    //个人身份名字
    public static final String PERSON_IDENTITY_NAME = "tag_identity_name";
    //个人优势
    public static final String PERSON_ADVANTAGE = "tag_ids";
    public static final String PERSON_DEMAND = "demand";
    public static final String PERSON_BREATH = "breathing_lamps";
    //添加邀约名片二维码和身份证
    public static final String CERTIFICATION_SEND_MESSAGE = "send_message";
    public static final String CERTIFICATION_ADD_FRIEND = "add_friend";
    //登录退出离线
    public static final String LOGIN_DISCONNECT = "Disconnect";

    /**
     * The key ends with a space, and map and preference lookups compare the whole string. Readers
     * of this entry must use this constant, not the literal without the space.
     */
    public static final String PERSON_SOUND = "sound_cue ";

    /**
     * Also ends with a space, so the same exact-match rule holds for this key.
     */
    public static final String PERSON_VIBRATE = "vibrating ";

    //消息免打扰
    public static final String PERSON_NOT = "do_not_disturb";
    //选择行业
    public static final String SELECT_INDUSTRY = "direction";
    //选择城市id
    public static final String CITY_ID = "city_id";

    //选择城市点击重置
    public static final String CITY_CHANGE = "update";

    //城市信息
    public static final String CITY = "city";
    public static final String CITY_AREA = "allCities";
    public static final String CITY_HOT = "hot_city";
    //硬件键盘
    public static final String KEYBOARD = "keyboard";
    //屏蔽词汇
    public static final String SENSITIVE = "sensitive";
    //邀约身份
    public static final String CHARACTER = "character";

    public static final String PHONE_VERSION = "phone_version";
    //邀请码
    public static final String PERSON_INVITATION_CODE = "invitationCode";
    //引导页跳转标记
    public static final String GUIDE_WHERE = "whereImg";
    public static final String LOGIN_IN_GUIDE = "guide";
    public static final String NEW_GUIDE_HOME = "home";
    public static final String NEW_GUIDE_PERSON = "person";
    public static final String WEL_PAGE = "welcome";
    public static final String TO_USERS = "to_users";
    public static final String MSG_READ_STATUS = "read";
    public static final String INTENT_RED_PACKET = "intent_red_packet";
    public static final String SHOW_RED_PACKET = "show_red_packet";


    public static final String SUMMARY_MSG = "msg";
    /**
     * Bracketed Chinese labels for address, picture, file and voice messages. SUMMARY_MSG and
     * SUMMARY_NORMAL_HINT are plain keys, not labels.
     */
    public static final String SUMMARY_ADDRESS = "[地址]";
    public static final String SUMMARY_PIC = "[图片]";
    public static final String SUMMARY_FILE = "[文件]";
    public static final String SUMMARY_NORMAL_HINT = "hint";
    public static final String SUMMARY_VOICE = "[语音]";

    /**
     * TABLE_NAME feeds the three SQL statements below, so renaming it changes the create, drop and
     * select together. The table lives in the database file named by DATABASE_NAME.
     */
    public static final String TABLE_NAME = "City";
    public static final String DATABASE_NAME = "CityList.db";

    public static final String COMMENT_COUNT = "content_limit";

    // 是否显示引导文件
    public static final String IS_SHOW_BUSINESS_GUIDE = "is_show_business_guide";
    public static final String IS_SHOW_ISSUE_GUIDE = "is_show_issue_guide";

    //验证码的时间
    public static final String VERIFY_TIME = "verify_time";

    public static final String CITY_LIST = "city_list";

    /**
     * Creates the City table with an autoincrement _id and three text columns sized 32, 64 and 64,
     * though SQLite does not enforce VARCHAR lengths. It has no IF NOT EXISTS, so running it on an
     * existing table fails. When rebuilding, SQL_DELETE_TABLE has to run first.
     */
    public static final String SQL_CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "cityId VARCHAR( 32 )," +
                    "cityName VARCHAR( 64 )," +
                    "cityPy VARCHAR( 64 ))";

    /**
     * Uses IF EXISTS, so it succeeds whether or not the table is present. That lets it go before
     * SQL_CREATE_TABLE on a rebuild.
     */
    public static final String SQL_DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    /**
     * Returns every row with columns in declared order: _id, cityId, cityName, cityPy.
     */
    public static final String SQL_SELECT_ENTRIES = "SELECT * FROM " + TABLE_NAME;

    //小喇叭
    public static final String MOMENTS_ID = "moments_id";
    public static final String MOMENTS = "moments";
    public static final String COLLECT_DYNAMIC = "collect_dynamic";

    //群信息
    public static final String GROUP_TYPE = "group_type";
    public static final String GROUP_ID = "group_id";
    //获取im groupid
    public static final String IM_GROUP_ID = "im_group_id";
    //通讯关联人员权限
    public static final String GROUP_ROLE = "group_role";

    //查找关联人
    public static final String EVERY_ID = "whos";
    public static final String GROUP_NAME = "group_name";

    //打开客人通讯录
    public static final String FRIEND_OR_ADDRESS_BOOK = "friend_or_address_book";
    //通讯录名称
    public static final String USER_GROUP = "groupName";
    //通讯录规模
    public static final String GROUP_PERSON_NUMBER = "group_person_number";

    public static final String FRIEND_INFORMATION = "friend_information";

    public static final String FOR_RESTART = "for_restart";

    /**
     * This and the other non-final public statics can be reassigned by any class at runtime. A
     * reassignment changes the key for every later reader.
     */
    public static String INDUSTRY_TOG_NAME = "mIndustry_tog_Name";
    public static String INDUSTRY_TOG_ID = "mIndustry_tog_ID";
    public static String MAIN_SERVICE_NAME = "main_service_name";
    public static String MAIN_SERVICE_ID = "main_service_id";
    // 用户引导页面引导自动登录标识
    public static String IS_AUTO_LOGIN = "is_auto_login";

    // 公共文件命名
    public static final String ALI_BUCKET_NAME = "sample-uploads-1";
    public static final String ALI_MAP_AVATAR = getOssUrl(ALI_BUCKET_NAME, "http://"+ALI_BUCKET_NAME+".img-cn-hangzhou.aliyuncs.com/avatar/");
    /**
     * Same rewrite for the chat folder. When SERVER is set, the result ends in
     * "/sample-uploads-1/chat/".
     */
    public static final String ALI_MAP_CHAT = getOssUrl(ALI_BUCKET_NAME, "http://"+ALI_BUCKET_NAME+".img-cn-hangzhou.aliyuncs.com/chat/");
    //圈子内邀约
    public static final String ACCEPT_CONTENT = "accept";
    public static String DONG_TAI = "dongtai";
    public static final String PERSON_COMPANY_LOCATE = "company_locate";
    public static String CONTACT_COUNT = "contact_count";


    public static final String GROUP_DATA = "groupData";
    public static final String FROM_USER = "from_user";
    public static final String TO_USER_NICKNAME = "nickName";
    public static String SHARE_YAO_YUE = "share_yaoyue";
    public static final String FIRST_ISSUE = "first_issue";

    public static final String TYPE_NORMAL_HINT = "normal_hint";

    // 发展圈子
    public static String HOT_SERVICE = "hot_service";
    public static final String ISSUE_SUCCESS_TIME = "issue_success_time";
    public static final String ISSUE_INTERVAL_TIME = "issue_interval_time";
    public static final String WACHAT_BIND = "wechat_bind";
    public static final String WACHAT_NICKNAME = "wechat_nickname";
    public static final String ISSUE_PERMISSION = "type";
    public static final String WE_MEET = "we_meet";
    public static final String WEMEET = "wemeet";
    public static final String DIR_NAME = "WelviRa";
    public static String NO_PERMISSION = "no_permission";

    public static String RESULT = "intent_result";

    public static String LOCAL_IMAGE_PATH = "local_image_path";

    public static String IS_FIRST_LINKMAN = "is_first_linkman";
    // 本地二维码保存的key
    public static String QR_CODE = "qr_code";
    public static final String CREATED_AT = "created_at";

    public static final String OVERDUE = "Overdue";

    public static final int ALLIANCE_DYNAMIC = 6;
    //群列表刷新
    public static final int GROUP_LIST = 7;
    //群记录
    public static final int GROUP_NOTE = 8;

    public static final String TRIBE_MESSAGE_ALERT = "tribe_message_alert";
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";

    //二维码
    public static final int TYPE_INVITATION = 0;
    public static final int TYPE_DYNAMIC = 1;
    public static final int TYPE_SQUARE = 2;
    public static final int TYPE_ISSUE = 3;
    public static final int TYPE_PERSON = 4;
    public static final int TYPE_ISSUE_SUCCESS = 5;

    //本地图片预览
    public static final String PREVIEW_IMAGE_POSITION = "position";
    public static final String PREVIEW_IMAGE = "images";

    /**
     * Non-final ints 1 and 2, which overlap TYPE_DYNAMIC and TYPE_SQUARE. A switch mixing both
     * groups could not tell them apart.
     */
    public static int EMOTICON_CLICK_TEXT = 1;
    public static int EMOTICON_CLICK_BIGIMAGE = 2;

}
