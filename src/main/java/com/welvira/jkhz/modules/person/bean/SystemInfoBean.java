/*
 * Holds one page of listed items and its paging state: a list of entries, each with text, image
 * and content links and a creation time, plus a page record with the current page number and page
 * count. Every member is a plain stored value with no validation or conversion, so the object
 * carries only what its setters or a reflective filler put in.
 */
package com.welvira.jkhz.modules.person.bean;

import java.util.List;

public class SystemInfoBean {

    /**
     * getList hands out this same list reference, so changes a caller makes to it show up here. It
     * is null until setList is called.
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

    public static class ListBean {

        private String title;
        private String summary;
        private String image_url;
        private String content_url;
        /**
         * Kept as text exactly as stored; callers that sort or format by time must parse it
         * themselves.
         */
        private String created_at;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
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
         * Both counters are ints and default to 0 until set, so a page record that was never
         * filled reads as page 0 of 0.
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
