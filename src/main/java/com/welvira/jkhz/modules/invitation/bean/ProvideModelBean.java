/*
 * Holds a list of selectable entries, each an integer id, a name and a checked flag, behind plain
 * getters and setters that store and return values with no checks.
 */
package com.welvira.jkhz.modules.invitation.bean;

import java.util.List;

public class ProvideModelBean {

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
         * Starts false and changes only through setChecked; the getter follows the boolean
         * is-prefix naming rather than get.
         */
        private boolean checked;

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

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
