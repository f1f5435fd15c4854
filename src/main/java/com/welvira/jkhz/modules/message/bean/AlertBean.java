/*
 * Carries a list of alert entries in which every attribute, from ids and sender details to message
 * text, timestamp and brief fields, is a String, so the caller compares and parses values such as
 * message_type, brief_type and created_at. Accessors pass values through unchanged, and the list
 * stays null until set.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class AlertBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        /**
         * A second identifier besides id; both are plain strings, and no link between them is
         * enforced here.
         */
        private String uid;
        private String avatar;
        private String nickname;
        private String verify_status;
        /**
         * message_type and brief_type are free strings, so branching on them needs equals and a
         * null check.
         */
        private String message_type;
        private String message;
        /**
         * Kept as text, so ordering entries by time requires parsing; sorting the raw strings
         * orders them by character, which matches time only if every value shares one fixed-width
         * format.
         */
        private String created_at;
        private String brief_type;
        private String brief;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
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

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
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
    }
}
