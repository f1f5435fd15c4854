/*
 * Holds a list of user profile entries, each a flat record of identity, verification, integrity
 * and influence text fields. It overlaps with ChatHeaderBean.DataBean.UserBean but has no code or
 * message envelope. It also omits fields such as integrity_exp, username and distance, and stores
 * the friend flag as a String. The list reference is returned as set, so a caller must handle null
 * as well as empty.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class ChatHeaderBean2 {

    /**
     * The getter returns this reference without copying it, so changes a caller makes to the
     * returned list are seen by every later getList() call.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * id and im_account are separate identifiers, both kept as plain text, and neither is
         * checked for null or for duplicates across the list.
         */
        private String id;
        private String im_account;
        private String nickname;
        private String avatar;
        private String verify_status;
        private String tag_identity_name;
        private String position;
        /**
         * Progress and level are independent Strings with no range checks here.
         */
        private String integrity_progress;
        private String integrity_level;
        private String influence;
        private String mobile;
        /**
         * This is stored as a String, unlike the int is_my_frind in ChatHeaderBean. Using it as a
         * number needs a parse, and parsing fails on null or empty text.
         */
        private String is_my_friend;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getIs_my_friend() {
            return is_my_friend;
        }

        public void setIs_my_friend(String is_my_friend) {
            this.is_my_friend = is_my_friend;
        }
    }
}
