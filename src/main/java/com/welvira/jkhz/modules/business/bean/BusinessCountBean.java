/*
 * Holds a list of option entries, each with an int id and value, unit and count strings. Each
 * entry also has a boolean selected flag that defaults to false and changes only through
 * setSelected.
 */
package com.welvira.jkhz.modules.business.bean;

import java.util.List;

public class BusinessCountBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String value;
        private String unit;
        private String count;
        /**
         * Plain state stored beside the data. Nothing here clears it on the other entries, so more
         * than one entry in a list can be true at the same time.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
