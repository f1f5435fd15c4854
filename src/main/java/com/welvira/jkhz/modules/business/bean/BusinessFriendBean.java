/*
 * Models one page of posts: list holds the ListBean entries, and page holds a PageBean with
 * current_page and page_count. Each ListBean carries author profile strings, content with picture
 * and audio strings, trade and reward fields, string counters, is_like and is_share flags, a short
 * list of CommentsBean entries and a collapsed flag. Nothing is computed: setters store their
 * arguments and getters return them, so list and page both stay null until set.
 */
package com.welvira.jkhz.modules.business.bean;

import java.util.List;

public class BusinessFriendBean {

    /**
     * getList returns this same list object, so items appended through it belong to this bean.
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
     * Unlike BFriendDetailBean.DataBean, balance here is a String and there is an is_share flag.
     * The two classes share no type, so moving data between them means copying field by field.
     */
    public static class ListBean {

        private String id;
        private String uid;
        private String nickname;
        private String avatar;
        private String verify_status;
        private String main_service_name;
        private String company;
        private String position;
        private String mobile;
        private String created_at;
        private String content;
        private List<String> pictures;
        private String audio;
        private String reward_as;
        private String item_name;
        private String section;
        private String trade_status;
        /**
         * Text, not a number: "12.50" stays exactly as given, so totals or comparisons need
         * parsing first.
         */
        private String balance;
        /**
         * An int that reads 0 when never set, which cannot be told apart from a real 0.
         */
        private int remained;
        private String hits;
        /**
         * The counts are strings, so a value such as "5" is not tied to the size of comments; a
         * list of two items can sit beside a count of "5".
         */
        private String comment_count;
        private String like_count;
        private String share_count;
        /**
         * is_like and is_share default to 0. The class only stores these values and attaches no
         * meaning to them.
         */
        private int is_like;
        private int is_share;
        /**
         * Elements are this class's own CommentsBean, which has only nickname, content and
         * created_by, not the fuller comment type in BFriendDetailBean.
         */
        private List<CommentsBean> comments;
        /**
         * Defaults to false and changes only through setCollapsed. Its value does not depend on
         * content length or any other field.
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

        public String getMain_service_name() {
            return main_service_name;
        }

        public void setMain_service_name(String main_service_name) {
            this.main_service_name = main_service_name;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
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

        public String getReward_as() {
            return reward_as;
        }

        public void setReward_as(String reward_as) {
            this.reward_as = reward_as;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getTrade_status() {
            return trade_status;
        }

        public void setTrade_status(String trade_status) {
            this.trade_status = trade_status;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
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

        public int getIs_share() {
            return is_share;
        }

        public void setIs_share(int is_share) {
            this.is_share = is_share;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public boolean isCollapsed() {
            return collapsed;
        }

        public void setCollapsed(boolean collapsed) {
            this.collapsed = collapsed;
        }

        /**
         * Three strings per comment, with no check that created_by and nickname belong to the same
         * user.
         */
        public static class CommentsBean {

            private String nickname;
            private String content;
            private String created_by;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreated_by() {
                return created_by;
            }

            public void setCreated_by(String created_by) {
                this.created_by = created_by;
            }
        }
    }

    /**
     * Page numbers are ints that default to 0. Nothing here checks current_page against
     * page_count, so page 7 of 5 is kept as given. This is a separate type from
     * BusinessGroupBean.PageBean even though the fields match, so one cannot be assigned to the
     * other.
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
