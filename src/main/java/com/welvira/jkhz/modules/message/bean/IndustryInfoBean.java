/*
 * Holds one page of industry article summaries plus paging data with the current page and page
 * count. Each summary keeps a moments id, title, thumbnail, description and creation time as
 * strings, and the classes only store and return what their setters were given.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class IndustryInfoBean {

    private List<ListBean> list;
    /**
     * Null until setPage is called; a page object that exists but was never filled reads 0 for
     * both of its ints.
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

        /**
         * The summary's identifier is named moments_id, unlike the plain id field in
         * IndustryDetailBean's entry.
         */
        private String moments_id;
        private String title;
        private String thumbnail;
        private String description;
        private String created_at;

        public String getMoments_id() {
            return moments_id;
        }

        public void setMoments_id(String moments_id) {
            this.moments_id = moments_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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
         * current_page and page_count are primitives, so an unset pair reads 0 and 0, and a check
         * such as current_page < page_count is then false.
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
