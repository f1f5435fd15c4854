/*
 * Holds one page of blocked users: a list of entries plus current page and page count. The classes
 * only store values and run no checks, so unset fields keep Java defaults, which are null for the
 * list and page objects and 0 for ints.
 */
package com.welvira.jkhz.modules.person.bean;

import java.util.List;

public class BlackListBean {

    /**
     * Null, not empty, until set, so callers must check it before iterating.
     */
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * id and verify_status are ints here, while CertificationBean and CollectBean keep
     * verify_status as a String.
     */
    public static class ListBean {

        private int id;
        private String avatar;
        private int verify_status;
        private String nickname;
        private String tag_identity_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getTag_identity_name() {
            return tag_identity_name;
        }

        public void setTag_identity_name(String tag_identity_name) {
            this.tag_identity_name = tag_identity_name;
        }
    }

    /**
     * Both fields are 0 when unset, so a test like current_page < page_count is false on a
     * response without paging data.
     */
    public static class PageBean {

        private int current_page;
        private int page_count;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPage_count() {
            return page_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }
    }
}
