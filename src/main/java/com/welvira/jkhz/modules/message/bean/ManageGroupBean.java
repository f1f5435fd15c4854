/*
 * Holds a list of groups to manage, each with an id, a name, a type string and a selected flag.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class ManageGroupBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String name;
        /**
         * Type is free text, so any branching on it compares strings.
         */
        private String type;
        /**
         * Defaults to false and changes only through setSelected; the other three fields do not
         * affect it.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
