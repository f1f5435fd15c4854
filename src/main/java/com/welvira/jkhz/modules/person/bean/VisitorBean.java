/*
 * Holds one page of person records and its paging state. Each entry carries identity, display,
 * location and time details about one person. Every entry field is a String, including values that
 * read like numbers such as distance or influence, so any arithmetic or ordering needs parsing
 * first. The page record here also carries per_page and total_count alongside the current page and
 * page count.
 */
package com.welvira.jkhz.modules.person.bean;

import java.util.List;

public class VisitorBean {

    /**
     * Stored and returned by reference with no copy, so callers share one list; null until setList
     * is called.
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
        private String avatar;
        /**
         * The status is a String rather than a boolean or enum, so any check must compare exact
         * text.
         */
        private String verify_status;
        private String nickname;
        private String position;
        private String tag_identity_name;
        private String influence;
        private String integrity_progress;
        /**
         * Distance and city are kept exactly as given; no unit or format is applied here.
         */
        private String distance;
        private String city_name;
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

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }

    public static class PageBean {

        /**
         * current_page and page_count are independent ints; nothing keeps current_page within
         * 1..page_count.
         */
        private int current_page;
        private int page_count;
        private int per_page;
        /**
         * Nothing checks total_count and per_page against page_count: 45 items at 10 per page
         * would need page_count 5, but the bean stores whatever it is given.
         */
        private int total_count;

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

        public int getPer_page() {
            return per_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }
    }
}
