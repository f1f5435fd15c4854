/*
 * Wraps a single tag under data, with plain getters and setters and no logic.
 */
package com.welvira.jkhz.modules.person.bean;

public class BusinessAddTagBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike the tag entries in BusinessTagBean, id, created_by and custom are ints here, so
     * values cannot be copied across without conversion.
     */
    public static class DataBean {

        private int id;
        private String name;
        private String url;
        private int created_by;
        private int custom;
        /**
         * An int that defaults to 0 when unset; nothing in this class limits its range.
         */
        private int selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getCreated_by() {
            return created_by;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public int getCustom() {
            return custom;
        }

        public void setCustom(int custom) {
            this.custom = custom;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}
