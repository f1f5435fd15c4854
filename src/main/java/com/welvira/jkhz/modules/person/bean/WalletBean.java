/*
 * Holds a wallet summary together with one page of its records. The summary is a balance kept as
 * text, a withdraw_threshold kept as an int, and a linked nickname. Each record has a summary,
 * remark, money amount and time, and a page record tracks paging. Because balance is a String and
 * the threshold an int, comparing them needs the balance parsed first, and the bean does no
 * conversion or checking.
 */
package com.welvira.jkhz.modules.person.bean;

import java.util.List;

public class WalletBean {

    /**
     * Kept as text so its exact formatting survives; parse it before doing arithmetic.
     */
    private String balance;
    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    private int withdraw_threshold;
    private String wechat_nickname;
    private List<ListBean> list;
    private PageBean page;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getWithdraw_threshold() {
        return withdraw_threshold;
    }

    public void setWithdraw_threshold(int withdraw_threshold) {
        this.withdraw_threshold = withdraw_threshold;
    }

    public String getWechat_nickname() {
        return wechat_nickname;
    }

    public void setWechat_nickname(String wechat_nickname) {
        this.wechat_nickname = wechat_nickname;
    }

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

        private String summary;
        private String remark;
        /**
         * Amount text for one record; its sign and decimal format are whatever was stored.
         */
        private String money;
        private String created_at;

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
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
