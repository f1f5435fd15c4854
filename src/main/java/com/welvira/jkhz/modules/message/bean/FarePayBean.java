/*
 * Holds a money total and a list of entries, each describing a person together with a reward
 * amount, a reward kind, a summary, a creation time, a distance and a status. The total is a float
 * while each entry's reward_amount is a String. Nothing here recomputes money from the list, so
 * the two can disagree.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class FarePayBean {

    /**
     * A float is binary floating point, so a value such as 0.1 is stored as about
     * 0.100000001490116, and sums of such values drift. An unset total reads 0.0.
     */
    private float money;
    private List<ListBean> list;

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String avatar;
        private String verify_status;
        private String nickname;
        private String mobile;
        private String position;
        /**
         * reward_amount is text, so summing entries needs a parse for each entry, and that parse
         * fails on null or empty values.
         */
        private String reward_amount;
        private String reward_as;
        private String summary;
        /**
         * created_at is kept as received, with no parsing or time zone applied.
         */
        private String created_at;
        private String distance;
        /**
         * status is a String compared as text, and no set of allowed values is defined here.
         */
        private String status;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getReward_amount() {
            return reward_amount;
        }

        public void setReward_amount(String reward_amount) {
            this.reward_amount = reward_amount;
        }

        public String getReward_as() {
            return reward_as;
        }

        public void setReward_as(String reward_as) {
            this.reward_as = reward_as;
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

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
