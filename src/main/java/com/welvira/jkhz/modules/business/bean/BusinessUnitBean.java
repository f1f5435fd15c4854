/*
 * Wraps a list of units, each an int id and a name with a selected flag; the list is null until
 * setList runs, and getList returns it directly.
 */
package com.welvira.jkhz.modules.business.bean;

import java.util.List;

public class BusinessUnitBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String name;
        /**
         * Defaults to false and changes per entry only; marking one unit does not clear the rest.
         */
        private boolean selected;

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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
