/*
 * Pairs a single phone string with a list of report categories, each a string id, a name and a
 * selected flag; accessors copy references in and out without validation.
 */
package com.welvira.jkhz.modules.invitation.bean;

import java.util.List;

public class ReportTypeBean {

    private String phone;
    private List<ListBean> list;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Unlike the int id in ProvideModelBean, this id is a String, so comparisons must use
         * equals rather than ==.
         */
        private String id;
        private String name;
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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
