/*
 * Holds one page of demand entries plus current page and page count. Each entry carries the
 * poster's avatar, nickname, company and identity tag, an item name, a summary and a creation
 * time. All entry fields are Strings, id included, and unset fields stay null or 0.
 */
package com.welvira.jkhz.modules.person.bean;

import java.util.List;

public class DemandBean {

    /**
     * Null rather than empty when unset, so check it before iterating.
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
     * Profile fields sit directly on the entry, unlike CollectBean, where they live in a nested
     * user object.
     */
    public static class ListBean {

        private String id;
        private String avatar;
        private String nickname;
        private String company;
        private String tag_identity_name;
        private String item_name;
        private String summary;
        /**
         * Stored as received text; nothing here parses it or orders entries by it.
         */
        private String created_at;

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

        public String getTag_identity_name() {
            return tag_identity_name;
        }

        public void setTag_identity_name(String tag_identity_name) {
            this.tag_identity_name = tag_identity_name;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }

    /**
     * Same two fields as BlackListBean.PageBean, but a separate type, so one cannot be assigned to
     * the other.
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
