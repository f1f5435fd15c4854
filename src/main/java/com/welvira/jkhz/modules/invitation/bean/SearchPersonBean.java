/*
 * Holds one page of person search results plus its paging data; unlike SearchGroupBean, both the
 * outer type and its PageBean have setters, so callers can replace the list or page later. Each
 * ListBean keeps every attribute, id and is_my_friend included, as a String and adds a boolean
 * selected flag that starts false.
 */
package com.welvira.jkhz.modules.invitation.bean;

import java.util.List;

public class SearchPersonBean {

    /**
     * Null until set; getList hands back the stored reference, so additions through it change this
     * bean.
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

    public static class ListBean {

        private String id;
        private String nickname;
        private String avatar;
        /**
         * A String here but an int in RecommendPersonBean's ListBean; code handling both must
         * convert one side before comparing.
         */
        private String verify_status;
        private String tag_identity_name;
        private String influence;
        private String integrity_progress;
        private String integrity_level;
        /**
         * Stored as text, so testing it means comparing strings with equals after a null check.
         */
        private String is_my_friend;
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getIntegrity_level() {
            return integrity_level;
        }

        public void setIntegrity_level(String integrity_level) {
            this.integrity_level = integrity_level;
        }

        public String getIs_my_friend() {
            return is_my_friend;
        }

        public void setIs_my_friend(String is_my_friend) {
            this.is_my_friend = is_my_friend;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Separate from SearchGroupBean.PageBean even though the fields match, so the two page types
     * are not interchangeable.
     */
    public static class PageBean {

        /**
         * Both default to 0; a caller testing current_page < page_count before any values are set
         * sees 0 < 0 as false.
         */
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
