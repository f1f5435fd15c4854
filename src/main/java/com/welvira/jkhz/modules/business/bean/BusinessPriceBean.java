/*
 * Wraps a list of price entries; each entry has an int id, a String value, unit and price, and a
 * selected flag, all stored and read through plain accessors.
 */
package com.welvira.jkhz.modules.business.bean;

import java.util.List;

public class BusinessPriceBean {

    /**
     * Null until setList runs; getList hands back this same list, so edits made through it change
     * the bean.
     */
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
        /**
         * Held as a String, so any arithmetic on a price needs parsing first.
         */
        private String price;
        /**
         * Defaults to false; setting it on one entry leaves the others unchanged, so any
         * one-at-a-time rule is up to the caller.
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
