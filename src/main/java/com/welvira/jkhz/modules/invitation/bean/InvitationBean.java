/*
 * Holds one page of invitation rows plus paging numbers. Each row combines a person's profile
 * fields (nickname, avatar, company, position, identity tag, city and distance) with one event,
 * given as an int type code, an id, a summary and a long event_at. There are only plain getters
 * and setters, and no field is computed from another.
 */
package com.welvira.jkhz.modules.invitation.bean;

import java.util.List;

public class InvitationBean {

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
     * One list row. The profile strings and the event fields sit side by side in it, and nothing
     * here links event_id to id.
     */
    public static class ListBean {

        private String id;
        private String nickname;
        private String avatar;
        private String company;
        private String position;
        private String tag_identity_name;
        /**
         * distance is a String, so ordering rows by it as text puts "12" before "9". Parse it
         * first to sort by numeric value.
         */
        private String distance;
        private String city_name;
        private String reward_item_name;
        /**
         * An int code whose values are not interpreted here. It defaults to 0 when unset, so a
         * real 0 cannot be told apart from an absent value.
         */
        private int event_type;
        private String event_id;
        private String event_summary;
        /**
         * A long rather than an int, so values above 2147483647 fit without overflow. It defaults
         * to 0 when unset.
         */
        private long event_at;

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

        public String getTag_identity_name() {
            return tag_identity_name;
        }

        public void setTag_identity_name(String tag_identity_name) {
            this.tag_identity_name = tag_identity_name;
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

        public String getReward_item_name() {
            return reward_item_name;
        }

        public void setReward_item_name(String reward_item_name) {
            this.reward_item_name = reward_item_name;
        }

        public int getEvent_type() {
            return event_type;
        }

        public void setEvent_type(int event_type) {
            this.event_type = event_type;
        }

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getEvent_summary() {
            return event_summary;
        }

        public void setEvent_summary(String event_summary) {
            this.event_summary = event_summary;
        }

        public long getEvent_at() {
            return event_at;
        }

        public void setEvent_at(long event_at) {
            this.event_at = event_at;
        }
    }

    /**
     * Two ints that default to 0. For an unset page, current_page < page_count is 0 < 0, which is
     * false.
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
