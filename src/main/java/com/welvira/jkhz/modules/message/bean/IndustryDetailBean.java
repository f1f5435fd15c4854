/*
 * Holds one industry article detail: a single entry with id, title, thumbnail, description,
 * content and hits, all kept as strings.
 */
package com.welvira.jkhz.modules.message.bean;

public class IndustryDetailBean {

    /**
     * Despite its name, this field holds one ListBean, not a list, and is null until setList is
     * called.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String title;
        private String thumbnail;
        private String description;
        /**
         * Content and description are separate fields with no link between them; setting one does
         * not touch the other.
         */
        private String content;
        /**
         * Hits is a String, so any numeric use such as counting or sorting needs parsing first.
         */
        private String hits;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }
    }
}
