/*
 * Holds one page of group notice entries together with paging data: an outer object carries a list
 * of entries and a page object, and each entry holds a poster's profile fields, text content,
 * picture references, an audio reference, a sort value and a creation time. Every field is plain
 * mutable state set through setters. Nothing is validated or computed, so a field stays null, or 0
 * for the page count, until it is set.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class GoupNoticeBean {

    /**
     * The getter and setter pass the same list reference in both directions, so changes made
     * through getList() are seen by every holder of this bean; it stays null until setList is
     * called.
     */
    private List<ListBean> list;
    /**
     * Page data sits beside the list rather than inside it, and is null until setPage is called.
     */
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
        private String uid;
        private String nickname;
        private String avatar;
        private String position;
        private String company_locate;
        private String content;
        /**
         * Unlike the other entry fields this is a list of strings; it is null when never set, so
         * check it before iterating.
         */
        private List<String> pictures;
        private String audio;
        /**
         * Kept as a String, so ordering by this value compares text unless the caller parses it
         * first.
         */
        private String sort;
        private String created_at;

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

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getCompany_locate() {
            return company_locate;
        }

        public void setCompany_locate(String company_locate) {
            this.company_locate = company_locate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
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
         * A primitive int, so an unset value reads as 0 rather than null.
         */
        private int page_count;

        public int getPage_count() {
            return page_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }
    }
}
