/*
 * Holds one page of posts: a list of entries, each with an id, text, a list of picture strings and
 * a created_at string, plus a page object with the current page number and the page count. There
 * are only accessors; nothing is computed.
 */
package com.welvira.jkhz.modules.invitation.bean;

import java.util.List;

public class HisDynamicBean {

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

        private String id;
        private String content;
        /**
         * Each picture is a plain String. The list is null until set and may be empty, so check it
         * before iterating.
         */
        private List<String> pictures;
        private String created_at;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }

    /**
     * Both ints default to 0 when unset. For an empty page object, current_page < page_count is 0
     * < 0, which is false.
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
