/*
 * Holds a list of group member entries, each extending SearchChildBean and adding account, role,
 * verification, phone, creation time and pinyin strings. The outer class only stores and returns
 * the list reference it was given.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class GroupMemberListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Fields inherited from SearchChildBean are not declared here; this subclass adds only the six
     * string fields below.
     */
    public static class ListBean extends SearchChildBean {

        private String im_account;
        private String role;
        /**
         * Verification status is text here, unlike the int verify_status in LinkManPersonBean, so
         * compare it as a string.
         */
        private String verify_status;
        private String mobile;
        private String created_at;
        /**
         * Stored as a String like every field in this class, so any sort or grouping by it
         * compares text.
         */
        private String pinyin;

        public String getIm_account() {
            return im_account;
        }

        public void setIm_account(String im_account) {
            this.im_account = im_account;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getVerify_status() {
            return verify_status;
        }

        public void setVerify_status(String verify_status) {
            this.verify_status = verify_status;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }
    }
}
