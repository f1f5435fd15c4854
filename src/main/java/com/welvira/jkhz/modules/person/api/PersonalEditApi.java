/*
 * Carries the editable profile and business-card fields and turns them into one HttpService call
 * chosen by mFlag. The caller sets the fields that a flag reads, sets mFlag, then asks for the
 * Observable. Each field starts as an empty string, so anything not set goes out as "" and not as
 * null, unless a setter was given null. Flags 1 to 13 each map to one endpoint, and any other
 * flag, 0 included, sends the full profile update.
 */
package com.welvira.jkhz.modules.person.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.utils.LogUtils;

import rx.Observable;

public class PersonalEditApi extends BaseApi {
    /**
     * Because of these defaults, a request built without calling any setter sends empty strings
     * for every argument.
     */
    private String username = "";//不传默认为空，非必要
    private String avatar = "";//不传默认为空，非必要
    private String nickname = "";//不传默认为空，非必要
    private String gender = "";//不传默认为空，非必要
    private String industry_son_id = "";//不传默认为空
    private String company = "";//不传默认为空
    private String position = "";//不传默认为空
    private String company_locate = "";//不传默认为空
    private String address = "";//不传默认为空
    private String intro = "";//不传默认为空
    private String tag_identity_id = "";
    private String main_service_id = "";
    private String business_intro = "";
    private String id = "";
    private String type_custom = "";//标签类型
    private String name = "";//标签名称
    private String advantage_ids = "";//商务优势
    private String needs_ids = "";//商务需求
    private String parent_id = "";
    private String pictures = "";

    public String getPictures() {
        return pictures;
    }

    public void setMain_service_id(String main_service_id) {
        this.main_service_id = main_service_id;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getAdvantage_ids() {
        return advantage_ids;
    }

    public void setAdvantage_ids(String advantage_ids) {
        this.advantage_ids = advantage_ids;
    }

    public String getNeeds_ids() {
        return needs_ids;
    }

    public void setNeeds_ids(String needs_ids) {
        this.needs_ids = needs_ids;
    }

    public String getType_custom() {
        return type_custom;
    }

    public void setType_custom(String type_custom) {
        this.type_custom = type_custom;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBusiness_intro() {
        return business_intro;
    }

    public void setBusiness_intro(String business_intro) {
        this.business_intro = business_intro;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIndustry_son_id() {
        return industry_son_id;
    }

    public void setIndustry_son_id(String industry_son_id) {
        this.industry_son_id = industry_son_id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCompany_locate() {
        return company_locate;
    }

    public void setCompany_locate(String company_locate) {
        this.company_locate = company_locate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTag_identity_id() {
        return tag_identity_id;
    }

    public void setTag_identity_id(String tag_identity_id) {
        this.tag_identity_id = tag_identity_id;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Flag 1 passes username as the only argument of the invitation-code change.
        if(1 == mFlag) return methods.changeInvitationCode(username);
        if(2 == mFlag) return methods.getUserInfo();
        // Flags 3, 5, 12 and 13 all send main_service_id, so an unset main_service_id goes out as
        // "" on these updates even when only other fields changed.
        if(3 == mFlag) return methods.changePersonalInfoII(intro,main_service_id);
        if(4 == mFlag) return methods.getUserBusinessInfo();
        if(5 == mFlag) return methods.uploadUserBusinessInfo(business_intro,main_service_id,tag_identity_id);
        if(6 == mFlag) return methods.getUserBusinessTags();
        if(7 == mFlag) return methods.deleteUserBusinessTags(id);
        // Flags 8 and 9 both add a tag from name and type_custom; flag 9 also sends parent_id, in
        // the order name, parent_id, type_custom.
        if(8 == mFlag) return methods.addUserBusinessTags(name,type_custom);
        if(9 == mFlag) return methods.addUserBusinessTagsII(name,parent_id,type_custom);
        // Sends the advantage and need id strings exactly as given; this code does not split, join
        // or check them.
        if(10 == mFlag) return methods.saveUserBusinessTags(advantage_ids,needs_ids);
        // Flag 11 pairs pictures with business_intro, while flag 13 pairs them with
        // main_service_id and tag_identity_id.
        if(11 == mFlag) return methods.saveUserBusinessImage(business_intro,pictures);
        if(12 == mFlag) return methods.changePersonalInfoIV(address,main_service_id,tag_identity_id);
        if(13 == mFlag){
            // Logs the pictures string before sending it.
            LogUtils.i("EDIT", "======225=======" + pictures);
            return methods.saveUserBusinessImageII(pictures,main_service_id,tag_identity_id);
        }
        // Reached for every flag not matched above. It sends eleven profile fields at once, from
        // avatar to tag_identity_id, and any left unset go out as empty strings.
        LogUtils.i("EDIT", "======228=======" + intro);
        return methods.changePersonalInfo(avatar,nickname,gender,industry_son_id,company,position,company_locate,address,intro,main_service_id,tag_identity_id);
    }
}
