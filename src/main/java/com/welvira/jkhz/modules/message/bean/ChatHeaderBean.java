/*
 * Carries a response envelope made of an integer code, a message text and a data part that wraps a
 * single user profile. The nesting is fixed: ChatHeaderBean holds DataBean, which holds UserBean,
 * and each getter returns whatever reference was last set, so a missing level reads as null.
 * Nearly every profile value, including counts, levels and distance, is stored as a String. That
 * leaves parsing, and any empty or malformed values, to the caller. The one int field,
 * is_my_frind, reads 0 when never set.
 */
package com.welvira.jkhz.modules.message.bean;

public class ChatHeaderBean {

    /**
     * Because this is a primitive int, an envelope that never had its code set reads 0 rather than
     * null, so a caller cannot tell an absent code from a real 0.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This holds a single user, not a list, and a null here means no user was set on the data
         * part.
         */
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {

            /**
             * Field names keep snake_case, and the accessors are derived from them, for example
             * getIm_account for im_account. If these objects are filled by a mapper that matches
             * field names, renaming a field changes which key binds to it.
             */
            private String id;
            private String im_account;
            private String nickname;
            private String avatar;
            private String verify_status;
            private String tag_identity_name;
            private String position;
            /**
             * The three integrity values are separate Strings. Nothing here keeps progress and
             * level consistent, and any arithmetic on them needs parsing first.
             */
            private String integrity_exp;
            private String integrity_progress;
            private String integrity_level;
            private String influence;
            private String username;
            private String mobile;
            private String address;
            /**
             * Distance is text, and sorting these strings directly puts "10" before "9", so parse
             * them before comparing.
             */
            private String distance;
            private String wemeet_count;
            /**
             * This is an int here, while ChatHeaderBean2 holds is_my_friend as a String and
             * FocusMeBean holds it as an int. Code that copies between these beans must convert,
             * and an unset value here reads 0.
             */
            private int is_my_frind;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIm_account() {
                return im_account;
            }

            public void setIm_account(String im_account) {
                this.im_account = im_account;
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

            public String getVerify_status() {
                return verify_status;
            }

            public void setVerify_status(String verify_status) {
                this.verify_status = verify_status;
            }

            public String getTag_identity_name() {
                return tag_identity_name;
            }

            public void setTag_identity_name(String tag_identity_name) {
                this.tag_identity_name = tag_identity_name;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getIntegrity_exp() {
                return integrity_exp;
            }

            public void setIntegrity_exp(String integrity_exp) {
                this.integrity_exp = integrity_exp;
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

            public String getInfluence() {
                return influence;
            }

            public void setInfluence(String influence) {
                this.influence = influence;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getWemeet_count() {
                return wemeet_count;
            }

            public void setWemeet_count(String wemeet_count) {
                this.wemeet_count = wemeet_count;
            }

            public int getIs_my_frind() {
                return is_my_frind;
            }

            public void setIs_my_frind(int is_my_frind) {
                this.is_my_frind = is_my_frind;
            }
        }
    }
}
