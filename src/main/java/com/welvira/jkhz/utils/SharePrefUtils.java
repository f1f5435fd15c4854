/*
 * Keeps the app's user session, profile fields, settings flags and cached server values in one
 * private SharedPreferences file named userInfo, behind a single lazily created shared instance.
 * Callers get it through getInstance, which builds it from the context held in
 * MyApplication.myApplication, and then call getter and setter pairs that address the same string
 * key. Every setter writes through apply, so a later getter on this instance sees the new value at
 * once while the disk write finishes in the background. Each getter supplies its own fallback for
 * a missing key, and clear wipes the whole file back to those fallbacks.
 */
package com.welvira.jkhz.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.welvira.jkhz.comm.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 操作管理
 */
public class SharePrefUtils {

    /**
     * The one shared instance; null until the first getInstance call creates it.
     */
    private static SharePrefUtils mSharePrefUtils;
    /**
     * Static handle to the preference file, assigned only by the constructor, so every method
     * works on the same file once getInstance has run.
     */
    private static SharedPreferences mSp;
    private int mChangeFriendInfo;
    private Object mShowWel;

    /**
     * Private so instances come only from getInstance; MODE_PRIVATE limits the file to this app,
     * and every key used below lives in this one file.
     */
    private SharePrefUtils(Context context) {
        mSp = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    // 单例模式
    public static SharePrefUtils getInstance() {
        // The outer check skips locking on every call after creation; the inner check, made while
        // holding the class lock, stops two threads that both saw null from each building an
        // instance and reassigning mSp.
        if (mSharePrefUtils == null) {
            synchronized (SharePrefUtils.class) {
                if (mSharePrefUtils == null) {
                    // Builds from the context kept in MyApplication.myApplication, so that field
                    // must already be set when getInstance is first called.
                    mSharePrefUtils = new SharePrefUtils(MyApplication.myApplication);
                }
            }

        }
        return mSharePrefUtils;
    }

    /**
     * 设置SessionId
     */

    public void setSessionId(String sessionId) {
        // apply updates the in-memory map at once and writes to disk asynchronously without
        // reporting failure; getSession reads the same access_token key back, empty when none was
        // stored.
        mSp.edit().putString("access_token", sessionId).apply();
    }

    /**
     * 获得SessionId
     */
    public String getSession() {
        return mSp.getString("access_token", "");
    }

    /**
     * 保存软键盘高度
     */
    public void setKeyboardInfo(int height) {
        mSp.edit().putInt("keyboard", height).apply();
    }

    /**
     * 获得软键盘高度
     */
    public int getKeyboardHeight() {
        // Falls back to 768 when no height has been saved yet, so callers get a usable value
        // before setKeyboardInfo has ever run.
        return mSp.getInt("keyboard", 768);
    }

    /**
     * 写入json字符串
     */
    public void setLoginOrRegisterJson(String strJson) {
        // Stores the JSON text exactly as given, with no parsing here; getLoginOrRegisterJson
        // returns the same text or an empty string.
        mSp.edit().putString("user", strJson).apply();
    }

    /**
     * 得到Json字符串
     */
    public String getLoginOrRegisterJson() {
        return mSp.getString("user", "");
    }

    /**
     * 写入im_account
     */
    public void setIm_Account(String im_account) {
        mSp.edit().putString("im_account", im_account).apply();
    }

    /**
     * 得到im_account
     */
    public String getIm_Account() {
        return mSp.getString("im_account", "");
    }

    /**
     * 写入im_password
     */
    public void setIm_Password(String im_password) {
        mSp.edit().putString("im_password", im_password).apply();
    }

    /**
     * 得到im_password
     */
    public String getIm_Password() {
        return mSp.getString("im_password", "");
    }

    /**
     * 写入密码
     */
    public void setUserPassword(String password) {
        mSp.edit().putString("password", password).apply();
    }

    /**
     * 得到密码
     */
    public String getPassWord() {
        return mSp.getString("password", "");
    }

    /**
     * 写入用户名
     */
    public void setUserName(String name) {
        mSp.edit().putString("name", name).apply();
    }

    /**
     * 得到用户名
     */
    public String getUserName() {
        return mSp.getString("name", "");
    }

    /**
     * 写入Id
     */
    public void setId(int id) {
        mSp.edit().putInt("id", id).apply();
    }

    /**
     * 写入认证状态
     */
    public void setCertification(int verify_status) {
        mSp.edit().putInt("verify_status", verify_status).apply();
    }

    /**
     * 得到认证状态
     */
    public int getCertification() {
        // Returns 0 when no verification status has been saved.
        return mSp.getInt("verify_status", 0);
    }

    /**
     * 得到Id
     */
    public int getId() {
        // Returns -1 when no id has been stored, as after clear or before setId is called.
        return mSp.getInt("id", -1);
    }

    /**
     * 设置是否首次登录注册
     */
    public void setFirstLogin(boolean isFirstLogin) {
        mSp.edit().putBoolean("first", isFirstLogin).apply();
    }

    /**
     * 判断是否首次登录
     */
    public boolean getFirstLogin() {
        // Reads false until setFirstLogin stores a value.
        return mSp.getBoolean("first", false);
    }

    /**
     * 设置头像路径
     */
    public void setPhotoPath(String avatar) {
        mSp.edit().putString("avatar", avatar).apply();
    }

    /**
     * 设置名字
     */
    public void setRealName(String nickname) {
        mSp.edit().putString("nickname", nickname).apply();
    }

    /**
     * 设置性别
     */
    public void setRealSex(String gender) {
        mSp.edit().putString("gender", gender).apply();
    }


    /**
     * 获得实名
     */
    public String getRealName() {
        return mSp.getString("nickname", "");
    }

    /**
     * 获得真实性别
     */
    public String getSex() {
        // Falls back to the string 男 rather than an empty string, so a missing gender still yields
        // a value.
        return mSp.getString("gender", "男");
    }


    /**
     * 获得头像
     */
    public String getPhotoPath() {
        return mSp.getString("avatar", "");
    }

    /**
     * 设置子行业的Id
     */
    public void setIndustry_Son_Id(String industry_son_id) {
        mSp.edit().putString("industry_son_id", industry_son_id).apply();
    }

    /**
     * 获得子行业的Id
     */
    public String getIndustry_Son_Id() {
        return mSp.getString("industry_son_id", "");
    }

    /**
     * 设置子行业的名字
     */
    public void setIndustry_Son_Name(String industry_name) {
        mSp.edit().putString("industry_name", industry_name).apply();
    }

    /**
     * 获得子行业的名字
     */
    public String getIndustry_Son_Name() {
        return mSp.getString("industry_name", "");
    }


    /**
     * 设置身份Id
     */
    public void setIdentity_Tag_Id(String tag_identity_id) {
        mSp.edit().putString("tag_identity_id", tag_identity_id).apply();
    }

    /**
     * 获得身份Id
     */
    public String getIdentity_Tag_Id() {
        return mSp.getString("tag_identity_id", "");
    }

    /**
     * 设置身份名字
     */
    public void setIdentity_Tag_Name(String tag_identity_name) {
        mSp.edit().putString("tag_identity_name", tag_identity_name).apply();
    }

    /**
     * 获得身份名字
     */
    public String getIdentity_Tag_Name() {
        return mSp.getString("tag_identity_name", "");
    }

    /**
     * 设置优势
     */
    public void setAdvantage(String advantages) {
        mSp.edit().putString("tag_ids", advantages).apply();
    }

    /**
     * 获得优势
     */
    public String getAdvantage() {
        // Unlike the earlier profile getters, which fall back to an empty string, this one returns
        // null for a missing key, as do getDemand, getCompany, getPosition, getCompanyLocate and
        // getAddress, so callers must check for null.
        return mSp.getString("tag_ids", null);
    }

    /**
     * 设置需求
     */
    public void setDemand(String demand) {
        mSp.edit().putString("demand", demand).apply();
    }

    /**
     * 获得需求
     */
    public String getDemand() {
        return mSp.getString("demand", null);
    }

    /**
     * 设置公司
     */
    public void setCompany(String company_name) {
        mSp.edit().putString("company", company_name).apply();
    }

    /**
     * 获得公司
     */
    public String getCompany() {
        return mSp.getString("company", null);
    }

    /**
     * 设置职位
     */
    public void setPosition(String position) {
        mSp.edit().putString("position", position).apply();
    }

    /**
     * 获得职位
     */
    public String getPosition() {
        return mSp.getString("position", null);
    }

    /**
     * 设置公司地址
     */
    public void setCompanyLocate(String company_locate) {
        mSp.edit().putString("company_locate", company_locate).apply();
    }

    /**
     * 设置用户手机号
     */
    public void setUserMobile(String mobile) {
        // Writes the same mobile key as setMobile, so whichever setter runs last decides the
        // stored value.
        mSp.edit().putString("mobile", mobile).apply();
    }

    /**
     * 获得用户手机号
     */
    public String getUserMobile() {
        // Reads the mobile key with a null fallback, while getMobile reads the same key with an
        // empty-string fallback; the two differ only when nothing is stored.
        return mSp.getString("mobile", null);
    }

    /**
     * 获得公司地址
     */
    public String getCompanyLocate() {
        return mSp.getString("company_locate", null);
    }

    /**
     * 设置公司地址2
     */
    public void setAddress(String address) {
        mSp.edit().putString("address", address).apply();
    }

    /**
     * 获得公司地址2
     */
    public String getAddress() {
        return mSp.getString("address", null);
    }

    /**
     * 获得公司地址2
     */
    public String getChatRedPacket() {
        return mSp.getString("address", null);
    }

    /**
     * 写入一语惊人
     */
    public void setChatRedPacket(String intro) {
        mSp.edit().putString("intro", intro).apply();
    }


    /**
     * 一语惊人
     */
    public void setOneWord(String intro) {
        // Writes the intro key, which getOneWord reads back with a null fallback.
        mSp.edit().putString("intro", intro).apply();
    }

    /**
     * 一语惊人
     */
    public String getOneWord() {
        return mSp.getString("intro", null);
    }

    /**
     * 邀请码
     */
    public void setInvitationCode(String invitationCode) {
        mSp.edit().putString("invitationCode", invitationCode).apply();
    }


    /**
     * 邀请码
     */
    public String getInvitationCode() {
        return mSp.getString("invitationCode", null);
    }


    /**
     * 手机
     */
    public void setMobile(String mobile) {
        mSp.edit().putString("mobile", mobile).apply();
    }

    /**
     * 手机
     */
    public String getMobile() {
        return mSp.getString("mobile", "");
    }

    /**
     * 消息免打扰
     */
    public void setDisturb(boolean do_not_disturb) {
        mSp.edit().putBoolean("do_not_disturb", do_not_disturb).apply();
    }

    /**
     * 声音提示
     */
    public void setSound(boolean sound_cue) {
        // The key ends with a space; getSound uses the identical string, and a key without the
        // space would be a separate entry.
        mSp.edit().putBoolean("sound_cue ", sound_cue).apply();
    }

    /**
     * 震动提醒
     */
    public void setVibrate(boolean vibrating) {
        // This key also ends with a space, matched exactly by getVibrate.
        mSp.edit().putBoolean("vibrating ", vibrating).apply();
    }

    public void setBreath(String breath) {
        mSp.edit().putString("breathing_lamps", breath).apply();
    }

    /**
     * 获取消息是否消息免打扰
     */
    public boolean getDisturb() {

        return mSp.getBoolean("do_not_disturb", false);
    }

    /**
     * 获得声音提示
     */
    public boolean getSound() {
        // Returns true when nothing has been stored under the key.
        return mSp.getBoolean("sound_cue ", true);
    }

    /**
     * 获得震动提醒
     */
    public boolean getVibrate() {
        // Returns true when nothing has been stored under the key.
        return mSp.getBoolean("vibrating ", true);
    }

    /**
     * 获得呼吸灯设置
     */
    public String getBreath() {
        return mSp.getString("breathing_lamps", null);
    }

    /**
     * 保存纬度
     */
    public void setLatitude(double latitude) {
        // SharedPreferences has no double type, so the value is narrowed to float; near 30 degrees
        // a float steps by about 0.000002, which bounds the precision getLatitude returns.
        mSp.edit().putFloat("LATITUDE", (float) latitude).apply();
    }

    /**
     * 保存经度
     */
    public void setLongitude(double longitude) {
        // Narrowed to float like the latitude; near 104 degrees a float steps by about 0.0000076.
        mSp.edit().putFloat("LONGITUDE", (float) longitude).apply();
    }

    /**
     * 获得纬度
     */
    public float getLatitude() {
        // Returns 0 when no latitude has been saved.
        return mSp.getFloat("LATITUDE", 0);
    }

    /**
     * 获得经度
     */
    public float getLongitude() {
        return mSp.getFloat("LONGITUDE", 0);
    }

    /**
     * 设置是否显示欢迎界面
     */
    public void setShowWel(boolean show) {
        mSp.edit().putBoolean("welcome", show).apply();
    }

    /**
     * 判断是否显示欢迎界面
     */
    public boolean getShowWel() {
        return mSp.getBoolean("welcome", false);
    }

    /**
     * 用户城市id
     */
    public void setUserCityId(String user_city_ids) {
        mSp.edit().putString("city_id", user_city_ids).apply();
    }

    /**
     * 用户城市
     */
    public void setUserCity(String name) {
        mSp.edit().putString("city", name).apply();
    }

    /**
     * 用户城市id
     */
    public String getUserCityId() {
        // The fallback id 5101 here and the fallback city name in getUserCity are returned
        // together when neither key is set, so an empty file reads as one matching default city.
        return mSp.getString("city_id", "5101");
    }

    /**
     * 用户城市
     */
    public String getUserCity() {
        return mSp.getString("city", "成都市");
    }

    /**
     * 设置支持的城市是全部还是热门
     */
    public void setCities(boolean cities) {
        // Key ALLCITIES differs only in case from allCities used by setArea_version; keys are
        // case-sensitive, so these are two separate entries.
        mSp.edit().putBoolean("ALLCITIES", cities).apply();
    }

    /**
     * 判断是否支持的城市
     */
    public boolean getCities() {
        return mSp.getBoolean("ALLCITIES", false);
    }

    /**
     * 设置用户选择的热门城市
     */
    public void setHotCity(String hot_city) {
        mSp.edit().putString("hot_city", hot_city).apply();
    }

    /**
     * 用户选择的热门城市
     */
    public String getHotCity() {
        return mSp.getString("hot_city", "");
    }

    /**
     * 设置任务管理器Id
     */
    public void setDownloadId(long downloadId) {
        mSp.edit().putLong("downloadId", downloadId).apply();
    }

    /**
     * 获得任务管理器Id
     */
    public long getDownloadId() {
        // Returns -1 when no download id has been stored.
        return mSp.getLong("downloadId", -1);
    }

    /**
     * 这里是首页的引导图，是否已经显示过
     */
    public void setGuideWhereImg(boolean isShow) {
        mSp.edit().putBoolean("whereImg", isShow).apply();
    }

    /**
     * 这里是首页的引导图，是否已经显示过
     */
    public boolean getGuideWhereImg() {
        // Reads false until setGuideWhereImg stores a value.
        return mSp.getBoolean("whereImg", false);
    }

    public void setCharacter(String characters) {
        mSp.edit().putString("character", characters).apply();
    }

    public String getCharacter() {
        return mSp.getString("character", "");
    }


    public void setCarousel(String carousels) {
        mSp.edit().putString("carousel", carousels).apply();
    }

    public String getCarousel() {
        return mSp.getString("carousel", "");
    }

    public void setSensitive(String sensitives) {
        mSp.edit().putString("sensitive", sensitives).apply();
    }

    public String getSensitive() {
        return mSp.getString("sensitive", "");
    }

    /**
     * 设置电话
     */
    public void setPhone(String we_meet) {
        mSp.edit().putString("phone", we_meet).apply();
    }

    /**
     * 获得电话
     */
    public String getPhone() {
        // Returns a fixed fallback number when no phone value has been stored.
        return mSp.getString("phone", "400-555-0100");
    }

    /**
     * 设置电话版本
     */
    public void setPhoneVersion(String phoneVersion) {
        mSp.edit().putString("phone_version", phoneVersion).apply();
    }

    /**
     * 获得电话版本
     */
    public String getPhoneVersion() {
        return mSp.getString("phone_version", "");
    }

    /**
     * 设置约你
     */
    public void setWeMeet(String we_meet) {
        mSp.edit().putString("wemeet", we_meet).apply();
    }

    /**
     * 获取约你
     */
    public String getWeMeet() {
        return mSp.getString("wemeet", "");
    }

    public void setMoments(String moments) {
        mSp.edit().putString("moments", moments).apply();
    }

    /**
     * 获取动态
     */
    public String getMoments() {
        return mSp.getString("moments", "");
    }

    public void setLoop_time(String loop_time) {
        mSp.edit().putString("loop_time", loop_time).apply();
    }

    /**
     * 获取轮询时间
     */
    public String getLoop_time() {
        return mSp.getString("loop_time", "");
    }

    public void setArea_version(int area_version) {
        // Stores the area version under the key allCities, which getArea_version must read with
        // the same exact string.
        mSp.edit().putInt("allCities", area_version).apply();
    }

    /**
     * 获取地区数据版本
     */
    public int getArea_version() {
        return mSp.getInt("allCities", 0);
    }

    public void setAreaChange(boolean areaChange) {
        // Stored under the generic key update, read back by getAreaChange with a false default.
        mSp.edit().putBoolean("update", areaChange).apply();
    }

    /**
     * 获取地区数据是否有变化
     */
    public boolean getAreaChange() {
        return mSp.getBoolean("update", false);
    }


    public void setApp_version(String app_version) {
        mSp.edit().putString("app_version", app_version).apply();
    }

    /**
     * 获取应用版本
     */
    public String getApp_version() {
        return mSp.getString("app_version", "");
    }


    public void setCommentLimit(int limit) {
        mSp.edit().putInt("content_limit", limit).apply();
    }

    /**
     * 获取评论长度
     */
    public int getCommentLimit() {
        // Falls back to 200 when no limit has been saved.
        return mSp.getInt("content_limit", 200);
    }


    public void setHotSearch(String search) {
        mSp.edit().putString("hot_search", search).apply();
    }

    /**
     * 获得热词搜索
     */
    public String getHotSearch() {
        return mSp.getString("hot_search", "");
    }

    public void setWhoCanLook(String whoCanLook) {
        // Stored under the generic key type; getWhoCanLook returns the string 2 when nothing is
        // saved.
        mSp.edit().putString("type", whoCanLook).apply();
    }

    /**
     * 获得查看范围
     */
    public String getWhoCanLook() {
        return mSp.getString("type", "2");
    }

    public void setShowGuideInHome(boolean show) {
        mSp.edit().putBoolean("home", show).apply();
    }

    public boolean getShowGuideInHome() {
        // Reads false until setShowGuideInHome stores a value; the key is just home.
        return mSp.getBoolean("home", false);
    }

    public void setShowGuideInPerson(boolean show) {
        mSp.edit().putBoolean("person", show).apply();
    }

    public boolean getShowGuideInPerson() {
        // Reads false until setShowGuideInPerson stores a value; the key is just person.
        return mSp.getBoolean("person", false);
    }

    public void setInvitedByVerifiedUserOnly(String invitedByVerifiedUserOnly) {
        // Kept as a string rather than a boolean; the getter falls back to the string 0.
        mSp.edit().putString("add_friend", invitedByVerifiedUserOnly).apply();
    }

    public String getInvitedByVerifiedUserOnly() {
        return mSp.getString("add_friend", "0");
    }

    public void setChatFromVerifiedUserOnly(String chatFromVerifiedUserOnly) {
        // Also a string flag, read back by getChatFromVerifiedUserOnly with the string 0 as
        // fallback.
        mSp.edit().putString("send_message", chatFromVerifiedUserOnly).apply();
    }

    public String getChatFromVerifiedUserOnly() {
        return mSp.getString("send_message", "0");
    }

    public void setAppId(String appId) {
        mSp.edit().putString("app_id", appId).apply();
    }

    public String getAppId() {
        return mSp.getString("app_id", "");
    }

    public boolean isShowBusinessGuide() {
        // Returns false when nothing is stored.
        return mSp.getBoolean("is_show_business_guide", false);
    }

    public void putShowBusinessGuide(boolean boo) {
        mSp.edit().putBoolean("is_show_business_guide", boo).apply();
    }

    public boolean isShowIssueGuide() {
        // Defaults to true, unlike isShowBusinessGuide, so this flag reads true until
        // putShowIssueGuide stores false.
        return mSp.getBoolean("is_show_issue_guide", true);
    }

    public void putShowIssueGuide(boolean boo) {
        mSp.edit().putBoolean("is_show_issue_guide", boo).apply();
    }

    public void putShowRedPracket(boolean boo) {
        mSp.edit().putBoolean("show_red_packet", boo).apply();
    }

    public boolean isShowRedPracket() {
        // Returns true when nothing is stored.
        return mSp.getBoolean("show_red_packet", true);
    }

    public void setShareType(int shareType) {
        mSp.edit().putInt("share_type", shareType).apply();
    }

    public int getShareType() {
        // Falls back to 1 when no share type has been saved.
        return mSp.getInt("share_type", 1);
    }

    public String getCity() {
        // Reads city_list, a different entry from the city key behind getUserCity and setUserCity.
        return mSp.getString("city_list", "");
    }

    public void putCity(String city) {
        mSp.edit().putString("city_list", city).apply();
    }

    public void setPlatform(String platform) {
        mSp.edit().putString("platform", platform).apply();
    }

    public String getPlatform() {
        return mSp.getString("platform", "");
    }

    public void setModule(String module) {
        mSp.edit().putString("module", module).apply();
    }

    public String getModule() {
        return mSp.getString("module", "");
    }

    public void setPk(String pk) {
        mSp.edit().putString("pk", pk).apply();
    }

    public String getPk() {
        return mSp.getString("pk", "");
    }

    public void setBindWxAccount(String wxAccount) {
        mSp.edit().putString("wechat_nickname", wxAccount).apply();
    }

    public String getBindWxAccount() {
        return mSp.getString("wechat_nickname", "");
    }

    public String getisLoginOrBindWx() {
        return mSp.getString("wechat_bind", "");
    }

    public void setIsLoginOrBindWx(String wx) {
        mSp.edit().putString("wechat_bind", wx).apply();
    }

    public void setLoginByGuide(int i) {
        mSp.edit().putInt("guide", i).apply();
    }

    public int getLoginByGuide() {
        // Returns 0 when setLoginByGuide has not stored a value.
        return mSp.getInt("guide", 0);
    }

    public void setQrCode(String qrCode) {
        // The key comes from Constant.QR_CODE; changing that constant would leave any value saved
        // under the old key unreachable.
        mSp.edit().putString(Constant.QR_CODE, qrCode).apply();
    }

    public String getQrCode() {
        return mSp.getString(Constant.QR_CODE, "");
    }

    public Boolean isFriendOrAddressBook() {
        // Returns a boxed Boolean autoboxed from the primitive getBoolean result, so it is never
        // null.
        return mSp.getBoolean("friend_or_address_book", false);
    }

    public void setFriendOrAddressBook(boolean flag) {
        mSp.edit().putBoolean("friend_or_address_book", flag).apply();
    }

    public boolean isFristLinkman() {
        // Defaults to true until setFristLinkman stores a value.
        return mSp.getBoolean(Constant.IS_FIRST_LINKMAN, true);
    }

    public void setFristLinkman(boolean flag) {
        mSp.edit().putBoolean(Constant.IS_FIRST_LINKMAN, flag).apply();
    }

    public void clear() {
        // Removes every key in userInfo, so each getter afterwards returns its fallback: getId
        // gives -1, getUserCity the default city, and flags that default to true, such as
        // isFirstIssue, read true again.
        mSp.edit().clear().apply();
    }

    public List<String> getLocalImagePath() {
        // The stored form is comma-joined paths written by setLocalImagePath.
        String str = mSp.getString(Constant.LOCAL_IMAGE_PATH, "");
        List<String> list = new ArrayList<>();
        // An empty or missing entry gives an empty list rather than a list holding one empty
        // string.
        if (!TextUtils.isEmpty(str)) {
            // split drops trailing empty strings, so the comma after the last path adds no
            // element: a,b, becomes [a, b]; a path that itself contains a comma comes back as two
            // entries.
            String[] strs = str.split(",");
            for (int i = 0; i < strs.length; i++) {
                list.add(strs[i]);
            }
        }
        return list;
    }

    public void setLocalImagePath(List<String> mData) {
        StringBuilder sb = new StringBuilder();
        // Keeps at most the first nine paths: a list of twelve stores only items 0 to 8, and an
        // empty list stores an empty string.
        int size = mData.size() > 9 ? 9 : mData.size();
        for (int i = 0; i < size; i++) {
            // Every path, the last included, is followed by a comma, which getLocalImagePath
            // tolerates because split discards the trailing empty piece.
            sb.append(mData.get(i) + ",");
        }
        mSp.edit().putString(Constant.LOCAL_IMAGE_PATH, sb.toString()).apply();
    }

    public boolean isAutoLogin() {
        return mSp.getBoolean(Constant.IS_AUTO_LOGIN, false);
    }

    public void setAutoLogin(boolean autoLogin) {
        mSp.edit().putBoolean(Constant.IS_AUTO_LOGIN, autoLogin).apply();
    }

    public void setFillReward(String fill_reward) {
        // Stored under Constant.DONG_TAI, the same key getFillReward reads.
        mSp.edit().putString(Constant.DONG_TAI, fill_reward).apply();
    }

    public String getFillReward() {
        return mSp.getString(Constant.DONG_TAI, "");
    }


    public void setFriendsInfo(String changeFriendInfoJson) {
        mSp.edit().putString("friend_information", changeFriendInfoJson).apply();
    }

    public String getFriendInfo() {
        return mSp.getString("friend_information", "");
    }

    public void setChangeFriendInfo(int flag) {
        mSp.edit().putInt("change_group", flag).apply();
    }

    public int getChangeFriendInfo() {
        // Returns 0 when no flag has been stored.
        return mSp.getInt("change_group", 0);
    }

    public void setContact_count(String contact_count) {
        mSp.edit().putString(Constant.CONTACT_COUNT, contact_count).apply();
    }

    public String getContact_count() {
        // The count is kept as a string, and the fallback is the string 0.
        return mSp.getString(Constant.CONTACT_COUNT, "0");
    }


    public void saveSearchPerson(String searchPerson) {
        mSp.edit().putString("search_person", searchPerson).apply();
    }

    public String getSearchPerson() {
        return mSp.getString("search_person", "");
    }

    public void saveSearchGroup(String searchGroup) {
        mSp.edit().putString("search_group", searchGroup).apply();
    }

    public String getSearchGroup() {
        return mSp.getString("search_group", "");

    }

    public void saveSearchCommunicate(String searchGroup) {
        mSp.edit().putString("search_communicate", searchGroup).apply();
    }

    public String getSearchCommunicate() {
        return mSp.getString("search_communicate", "");
    }

    public void setNeverShowDeleteProvide(boolean never_hint) {
        mSp.edit().putBoolean("delete_provide", never_hint).apply();
    }

    public boolean getNeverShowDeleteProvide() {
        // Reads false until setNeverShowDeleteProvide stores a value.
        return mSp.getBoolean("delete_provide", false);
    }

    public void setYaoyue_im_account(String yaoyue_im_account) {
        mSp.edit().putString("yaoyue_im_account", yaoyue_im_account).apply();
    }

    public void setVerifyTime(long verify_time) {
        mSp.edit().putLong("verify_time", verify_time).apply();
    }

    public long getVerifyTime() {
        // Returns 0 when no verify time has been saved.
        return mSp.getLong("verify_time", 0);
    }

    public void setRestart(boolean restart) {
        LogUtils.i("SharePreference", "=================953==================== isRestart :  " + restart);
        // Logs each write before storing it.
        mSp.edit().putBoolean("for_restart", restart).apply();
    }

    public boolean getRestart() {
        LogUtils.i("SharePreference", "=================957====================\n");
        // Returns false when no restart flag has been stored.
        return mSp.getBoolean("for_restart", false);
    }

    public void setOverdue(boolean isOverdue) {
        mSp.edit().putBoolean("Overdue", isOverdue).apply();
    }

    public boolean getOverdue() {
        // Returns false when nothing is stored under Overdue.
        return mSp.getBoolean("Overdue", false);
    }

    public void setBusinessId(String businessId) {
        mSp.edit().putString("businessId", businessId).apply();
    }

    public void setBusinessName(String main_service_Name) {
        mSp.edit().putString("main_service_Name", main_service_Name).apply();
    }

    public String getBusinessName() {
        return mSp.getString("main_service_Name", "");
    }

    public String getBusinessId() {
        return mSp.getString("businessId", "");
    }

    public void putSearch(String search) {
        mSp.edit().putString("search_keyword", search).apply();
    }

    public String getSearch() {
        return mSp.getString("search_keyword", "");
    }

    public void setFirstIssue(boolean isFristIssue) {
        mSp.edit().putBoolean("first_issue", isFristIssue).apply();
    }

    public boolean isFirstIssue() {
        // Returns true until setFirstIssue stores a value.
        return mSp.getBoolean("first_issue", true);
    }

    public void setQQExist(boolean share_qq) {
        mSp.edit().putBoolean("install_qq_client", share_qq).apply();
    }

    public boolean isQQExist() {
        // A stored true answers at once; only when the flag is false or unset does it scan the
        // installed packages, and the scan's result is not written back, so the scan reruns on
        // every such call.
        boolean isExist = mSp.getBoolean("install_qq_client", false);
        if (!isExist) {
            // Uses MyApplication.sContext, a different field from the myApplication context that
            // getInstance uses.
            isExist = isQQClientAvailable(MyApplication.sContext);
        }
        return isExist;
    }

    /**
     * Static, so it works without an instance or the preference file.
     */
    public static boolean isQQClientAvailable(Context mContext) {
        final PackageManager packageManager = mContext.getPackageManager();
        // Flags 0 asks for basic package info only; each reported package name is logged as the
        // loop passes it.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                LogUtils.e("pn = " + pn);
                // Case-insensitive match against two package names; the first match ends the scan
                // with true, and finishing the list without one gives false.
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }


    public void setIssueTime(long issue_success_time) {
        mSp.edit().putLong("issue_success_time", issue_success_time).apply();
    }

    public long getIssueTime() {
        // Returns 0 when no issue time has been saved.
        return mSp.getLong("issue_success_time", 0);
    }


    public void setIssueIntervalTime(int issue_interval_time) {
        mSp.edit().putInt("issue_interval_time", issue_interval_time).apply();
    }

    public int getIssueIntervalTime() {
        // Falls back to 30 when no interval has been saved.
        return mSp.getInt("issue_interval_time", 30);
    }

}
