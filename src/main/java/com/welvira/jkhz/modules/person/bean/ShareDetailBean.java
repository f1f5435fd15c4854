/*
 * Holds one page of claims: the remaining amount, a list of claimers with nickname, reward and
 * claim time, and paging numbers. Amounts are float fields, and the classes only store values.
 */
package com.welvira.jkhz.modules.person.bean;

import java.util.List;

public class ShareDetailBean {

    /**
     * A float keeps about seven significant digits in binary, so 0.1 is not exact; round when
     * formatting it for display.
     */
    private float remained;
    private List<ListBean> list;
    private PageBean page;

    public float getRemained() {
        return remained;
    }

    public void setRemained(float remained) {
        this.remained = remained;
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

        private String nickname;
        private float reward;
        /**
         * Kept as raw text; nothing here parses it.
         */
        private String claimed_at;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public float getReward() {
            return reward;
        }

        public void setReward(float reward) {
            this.reward = reward;
        }

        public String getClaimed_at() {
            return claimed_at;
        }

        public void setClaimed_at(String claimed_at) {
            this.claimed_at = claimed_at;
        }
    }

    /**
     * Same shape as the other PageBean classes in this package, but a distinct type.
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
