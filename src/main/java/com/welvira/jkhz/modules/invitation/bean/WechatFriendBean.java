/*
 * Wraps one DataBean holding an int is_accept plus reward and available balance as strings, all
 * read through getters only; data stays null unless filled by reflection.
 */
package com.welvira.jkhz.modules.invitation.bean;

public class WechatFriendBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int is_accept;
        private String reward;
        private String balance_available;

        public int getIs_accept() {
            return is_accept;
        }

        public String getReward() {
            return reward;
        }

        public String getBalance_available() {
            return balance_available;
        }
    }
}
