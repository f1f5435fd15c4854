/*
 * Mutable holder for one user's profile, nested under data. Each field has a plain getter and
 * setter that store or return the value as given, with no checks or conversion. A nested chat
 * object carries one password string. Whatever fills the bean decides which fields are set; unset
 * strings and lists stay null and unset ints stay 0.
 */
package com.welvira.jkhz.comm.bean;

import java.util.List;

public class UserBean {

    /**
     * Null until setData runs, so any access to a profile field needs a check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The int fields (id, gender, industry_son_id, tag_identity_id, main_service_id,
         * verify_status) read 0 when never set, so 0 cannot be told apart from a missing value.
         */
        private int id;
        private String username;
        private String nickname;
        private String avatar;
        /**
         * Kept as a raw int with no mapping to a meaning in this class.
         */
        private int gender;
        private String mobile;
        private String company;
        private String position;
        private String company_locate;
        private String address;
        private String intro;
        /**
         * Unlike industry_son_id and main_service_id, this id is held as a String, so code that
         * compares or parses it must treat it as text.
         */
        private String city_id;
        private String city_location;
        /**
         * A String, not a boolean, so callers compare its text rather than testing it directly.
         */
        private String disable;
        /**
         * Latitude and longitude are Strings; any distance or map math needs a parse first, which
         * can fail on empty or null values.
         */
        private String latitude;
        private String longitude;
        private int industry_son_id;
        private int tag_identity_id;
        private String tag_identity_name;
        private int main_service_id;
        private String main_service_name;
        private int verify_status;
        /**
         * Influence and the two integrity fields are Strings with no format check here.
         */
        private String influence;
        private String integrity_progress;
        private String integrity_level;
        private String business_intro;
        /**
         * The getter returns this same list object, so changes made through it change the bean; it
         * is null when never set.
         */
        private List<String> pictures;
        /**
         * Held as a plain String field and returned as is by its getter.
         */
        private String access_token;
        /**
         * Two separate account strings are kept side by side; the bean does not link them.
         */
        private String im_account;
        private String yaoyue_im_account;
        /**
         * Null until setChat runs, so getChat().getPassword() needs a guard.
         */
        private ChatBean chat;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCity_location() {
            return city_location;
        }

        public void setCity_location(String city_location) {
            this.city_location = city_location;
        }

        public String getDisable() {
            return disable;
        }

        public void setDisable(String disable) {
            this.disable = disable;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public int getIndustry_son_id() {
            return industry_son_id;
        }

        public void setIndustry_son_id(int industry_son_id) {
            this.industry_son_id = industry_son_id;
        }

        public int getTag_identity_id() {
            return tag_identity_id;
        }

        public void setTag_identity_id(int tag_identity_id) {
            this.tag_identity_id = tag_identity_id;
        }

        public String getTag_identity_name() {
            return tag_identity_name;
        }

        public void setTag_identity_name(String tag_identity_name) {
            this.tag_identity_name = tag_identity_name;
        }

        public int getMain_service_id() {
            return main_service_id;
        }

        public void setMain_service_id(int main_service_id) {
            this.main_service_id = main_service_id;
        }

        public String getMain_service_name() {
            return main_service_name;
        }

        public void setMain_service_name(String main_service_name) {
            this.main_service_name = main_service_name;
        }

        public int getVerify_status() {
            return verify_status;
        }

        public void setVerify_status(int verify_status) {
            this.verify_status = verify_status;
        }

        public String getInfluence() {
            return influence;
        }

        public void setInfluence(String influence) {
            this.influence = influence;
        }

        public String getIntegrity_progress() {
            return integrity_progress;
        }

        public void setIntegrity_progress(String integrity_progress) {
            this.integrity_progress = integrity_progress;
        }

        public String getIntegrity_level() {
            return integrity_level;
        }

        public void setIntegrity_level(String integrity_level) {
            this.integrity_level = integrity_level;
        }

        public String getBusiness_intro() {
            return business_intro;
        }

        public void setBusiness_intro(String business_intro) {
            this.business_intro = business_intro;
        }

        public List<String> getPictures() {
            return pictures;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show up here.
         */
        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getIm_account() {
            return im_account;
        }

        public void setIm_account(String im_account) {
            this.im_account = im_account;
        }

        public String getYaoyue_im_account() {
            return yaoyue_im_account;
        }

        public void setYaoyue_im_account(String yaoyue_im_account) {
            this.yaoyue_im_account = yaoyue_im_account;
        }

        public ChatBean getChat() {
            return chat;
        }

        public void setChat(ChatBean chat) {
            this.chat = chat;
        }

        /**
         * Nested holder that carries a single password string.
         */
        public static class ChatBean {

            private String password;

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }
        }
    }
}
