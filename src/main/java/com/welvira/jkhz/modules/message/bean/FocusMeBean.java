/*
 * Holds a list of user entries, each with identity, verification, company, position, tag, friend
 * flag, influence, integrity progress, distance and city. The list is stored and returned as
 * given, so it may be null or empty, and callers must handle both. Apart from the int
 * is_my_friend, every value is text, so numeric uses such as sorting by distance or influence need
 * parsing first.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class FocusMeBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * id is the only identifier in this entry, and unlike the chat beans there is no
         * im_account field.
         */
        private String id;
        private String avatar;
        private String verify_status;
        private String nickname;
        private String company;
        private String position;
        private String tag_identity_name;
        /**
         * This is an int here and reads 0 when never set. The same name is a String in
         * ChatHeaderBean2, so shared code cannot treat both the same way without converting.
         */
        private int is_my_friend;
        private String influence;
        private String integrity_progress;
        /**
         * This is text, so ordering entries directly by it compares character by character, and
         * "12" sorts before "9".
         */
        private String distance;
        private String city_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public String getTag_identity_name() {
            return tag_identity_name;
        }

        public void setTag_identity_name(String tag_identity_name) {
            this.tag_identity_name = tag_identity_name;
        }

        public int getIs_my_friend() {
            return is_my_friend;
        }

        public void setIs_my_friend(int is_my_friend) {
            this.is_my_friend = is_my_friend;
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

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }
    }
}
