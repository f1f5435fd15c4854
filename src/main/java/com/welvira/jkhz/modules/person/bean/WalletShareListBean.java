/*
 * Holds one page of moment records and its paging state. Each entry has a moments_id, its content,
 * a list of picture strings, the hits, claimed and remained figures, and an update time. All the
 * figures are Strings, and nothing here ties claimed and remained together. Any total or check
 * therefore needs the caller to parse and compare them.
 */
package com.welvira.jkhz.modules.person.bean;

import java.util.List;

public class WalletShareListBean {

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

        private String moments_id;
        private String content;
        /**
         * The pictures list is stored and returned by reference and may be null or empty, so code
         * showing images has to handle both.
         */
        private List<String> pictures;
        /**
         * hits, claimed and remained are text, so a check such as remained reaching zero needs
         * parsing first.
         */
        private String hits;
        private String claimed;
        private String remained;
        private String updated_at;

        public String getMoments_id() {
            return moments_id;
        }

        public void setMoments_id(String moments_id) {
            this.moments_id = moments_id;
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

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getClaimed() {
            return claimed;
        }

        public void setClaimed(String claimed) {
            this.claimed = claimed;
        }

        public String getRemained() {
            return remained;
        }

        public void setRemained(String remained) {
            this.remained = remained;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }

    public static class PageBean {

        /**
         * Defaults to 0 until set, so an unfilled record reads as page 0 of 0.
         */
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
