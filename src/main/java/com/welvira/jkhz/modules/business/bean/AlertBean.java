/*
 * Holds a list of ListBean entries. Each entry is a flat record of strings: a moments_id, a user's
 * uid with nickname and avatar, a verify_status, a message and its message_type, a brief and its
 * brief_type, and a created_at value. The outer object owns only the list, and each entry is
 * filled and read through plain setters and getters. Nothing is checked or converted, so every
 * value keeps the exact text it was given.
 */
package com.welvira.jkhz.modules.business.bean;

import java.util.List;

public class AlertBean {

    /**
     * Stays null until setList runs. getList hands back this same reference, so changes made
     * through it show up in this object.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Every field is a String, including created_at and verify_status, so any date or status
     * parsing happens outside this class. Fields that were never set read as null.
     */
    public static class ListBean {

        private String moments_id;
        private String uid;
        private String nickname;
        private String avatar;
        private String verify_status;
        private String message_type;
        private String message;
        private String brief_type;
        private String brief;
        private String created_at;

        public String getMoments_id() {
            return moments_id;
        }

        public void setMoments_id(String moments_id) {
            this.moments_id = moments_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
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

        public String getMessage_type() {
            return message_type;
        }

        public void setMessage_type(String message_type) {
            this.message_type = message_type;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getBrief_type() {
            return brief_type;
        }

        public void setBrief_type(String brief_type) {
            this.brief_type = brief_type;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
