/*
 * Holds one person's detail record under data: profile and contact fields, company and position,
 * influence and integrity strings, location, lists of advantages, needs and pictures, and two
 * intro texts. It has only getters, with no setters and no constructor that takes values. Its
 * fields therefore keep their defaults unless they are filled by something that writes private
 * fields directly, such as reflection.
 */
package com.welvira.jkhz.modules.invitation.bean;

import java.util.List;

public class InviteDetailBean {

    /**
     * Has no setter, so getData returns null until something writes this field directly.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String nickname;
        private String avatar;
        private String verify_status;
        /**
         * An int flag, while verify_status is a String, so compare each with its own type.
         */
        private int is_my_friend;
        private String im_account;
        private String mobile;
        private String company;
        private String position;
        private String tag_identity_name;
        private String influence;
        private String integrity_progress;
        private String integrity_level;
        private String address;
        private String distance;
        private String city_name;
        /**
         * The three list fields are returned as the stored references. Any of them may be null
         * when not filled, so check before iterating.
         */
        private List<String> advantage;
        private List<String> needs;
        private String business_intro;
        private String company_intro;
        private List<String> pictures;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getVerify_status() {
            return verify_status;
        }

        public int getIs_my_friend() {
            return is_my_friend;
        }

        public String getIm_account() {
            return im_account;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCompany() {
            return company;
        }

        public String getPosition() {
            return position;
        }

        public String getTag_identity_name() {
            return tag_identity_name;
        }

        public String getInfluence() {
            return influence;
        }

        public String getIntegrity_progress() {
            return integrity_progress;
        }

        public String getIntegrity_level() {
            return integrity_level;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getCity_name() {
            return city_name;
        }

        public List<String> getAdvantage() {
            return advantage;
        }

        public List<String> getNeeds() {
            return needs;
        }

        public String getBusiness_intro() {
            return business_intro;
        }

        public String getCompany_intro() {
            return company_intro;
        }

        public List<String> getPictures() {
            return pictures;
        }
    }
}
