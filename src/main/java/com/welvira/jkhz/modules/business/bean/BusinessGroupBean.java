/*
 * Models one page of group posts: list holds ListBean entries, and page holds a PageBean with
 * current_page and page_count. Each entry has author profile strings, a category, privilege_users,
 * content with pictures and audio, a double balance, int remained and is_like, string counters, an
 * untyped comments list and a collapsed flag. All accessors store and return values unchanged, so
 * object fields stay null and numbers stay 0 until set.
 */
package com.welvira.jkhz.modules.business.bean;

import java.util.List;

public class BusinessGroupBean {

    /**
     * getList hands out this same reference, and both fields stay null until their setters run.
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
     * Compared with BusinessFriendBean.ListBean, it adds category and privilege_users and drops
     * company, main_service_name, the trade and reward fields, and is_share.
     */
    public static class ListBean {

        private String id;
        private String uid;
        private String nickname;
        private String avatar;
        private String verify_status;
        private String position;
        private String mobile;
        private String created_at;
        private String category;
        /**
         * Kept as one String rather than a list and stored exactly as given.
         */
        private String privilege_users;
        private String content;
        /**
         * Holds the passed list itself; it is null until set, and getPictures returns the same
         * object.
         */
        private List<String> pictures;
        private String audio;
        /**
         * A double here but a String in BusinessFriendBean.ListBean. It reads 0.0 when never set,
         * which cannot be told apart from a real zero.
         */
        private double balance;
        private int remained;
        private String hits;
        /**
         * Counters are text such as "4", with no link to the size of comments.
         */
        private String comment_count;
        private String like_count;
        private String share_count;
        private int is_like;
        /**
         * Typed as List<Object>, so the elements carry no declared fields and callers must check
         * or cast each one. Whatever objects are set come back unchanged.
         */
        private List<Object> comments;
        /**
         * Defaults to false and changes only through setCollapsed; no other field affects it.
         */
        private boolean collapsed;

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

        public String getVerify_status() {
            return verify_status;
        }

        public void setVerify_status(String verify_status) {
            this.verify_status = verify_status;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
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

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getPrivilege_users() {
            return privilege_users;
        }

        public void setPrivilege_users(String privilege_users) {
            this.privilege_users = privilege_users;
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

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getRemained() {
            return remained;
        }

        public void setRemained(int remained) {
            this.remained = remained;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getLike_count() {
            return like_count;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public String getShare_count() {
            return share_count;
        }

        public void setShare_count(String share_count) {
            this.share_count = share_count;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public List<Object> getComments() {
            return comments;
        }

        public void setComments(List<Object> comments) {
            this.comments = comments;
        }

        public boolean isCollapsed() {
            return collapsed;
        }

        public void setCollapsed(boolean collapsed) {
            this.collapsed = collapsed;
        }
    }

    /**
     * Has the same two int fields as BusinessFriendBean.PageBean but is a separate type. Values
     * default to 0, and current_page is not checked against page_count, so page 3 of 2 stays as
     * given.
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
