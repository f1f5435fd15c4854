/*
 * Holds a red packet summary and its claim history side by side. A data object holds a nickname,
 * avatar, remark, is_get and get_money, is_finish, get_count, total_fee, total_number and a
 * creation time, and a list of claims holds a nickname, avatar, money and time for each claim. The
 * two parts are separate fields, so nothing ties the list length to the counts in the summary.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class RedPacketHistory {

    private DataBean data;
    /**
     * Not kept in step with data.get_count or data.total_number; a get_count of 3 with a list of 2
     * entries is stored as-is, so compare them yourself if they must agree.
     */
    private List<ListBean> list;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class DataBean {

        private String nickname;
        private String avatar;
        private String remark;
        /**
         * is_get, is_finish, get_count and total_number are ints that read 0 when unset, so 0
         * cannot show whether a value was ever set.
         */
        private int is_get;
        /**
         * Money values are strings; parsing them with BigDecimal rather than double adds amounts
         * without rounding drift, so new BigDecimal("0.10").add(new BigDecimal("0.20")) gives
         * 0.30.
         */
        private String get_money;
        private int is_finish;
        private int get_count;
        private String total_fee;
        private int total_number;
        private String created_at;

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

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getIs_get() {
            return is_get;
        }

        public void setIs_get(int is_get) {
            this.is_get = is_get;
        }

        public String getGet_money() {
            return get_money;
        }

        public void setGet_money(String get_money) {
            this.get_money = get_money;
        }

        public int getIs_finish() {
            return is_finish;
        }

        public void setIs_finish(int is_finish) {
            this.is_finish = is_finish;
        }

        public int getGet_count() {
            return get_count;
        }

        public void setGet_count(int get_count) {
            this.get_count = get_count;
        }

        public String getTotal_fee() {
            return total_fee;
        }

        public void setTotal_fee(String total_fee) {
            this.total_fee = total_fee;
        }

        public int getTotal_number() {
            return total_number;
        }

        public void setTotal_number(int total_number) {
            this.total_number = total_number;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }

    public static class ListBean {

        private String nickname;
        private String avatar;
        /**
         * Also a String, and the sum of the list entries' money is not checked against total_fee
         * here.
         */
        private String money;
        private String created_at;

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

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
