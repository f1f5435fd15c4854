/*
 * Holds a list of contact entries, each combining a name and mobile with account data: an int uid,
 * nickname, avatar, int flags for verification, follow and registration, an invite string and
 * pinyin. The outer class passes the same list reference in and out.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class LinkManPersonBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * An int here, unlike the String uid in GoupNoticeBean's entry, and an unset uid reads 0.
         */
        private int uid;
        private String name;
        private String mobile;
        private String nickname;
        private String avatar;
        /**
         * verify_status is an int in this bean but a String in GroupMemberListBean and the
         * invitation beans.
         */
        private int verify_status;
        /**
         * isfollow and isregist are ints, not booleans, so test them by value; both read 0 when
         * unset.
         */
        private int isfollow;
        private int isregist;
        private String invite;
        /**
         * Pinyin is a String as in GroupMemberListBean's entry, so sorting by it compares text.
         */
        private String pinyin;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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

        public int getVerify_status() {
            return verify_status;
        }

        public void setVerify_status(int verify_status) {
            this.verify_status = verify_status;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
        }

        public int getIsregist() {
            return isregist;
        }

        public void setIsregist(int isregist) {
            this.isregist = isregist;
        }

        public String getInvite() {
            return invite;
        }

        public void setInvite(String invite) {
            this.invite = invite;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
