/*
 * Holds a list of id and name entries that have getters only; checked is the one settable field,
 * starts false, and lets each entry track whether it is selected.
 */
package com.welvira.jkhz.modules.person.bean;

import java.util.List;

public class MainSeviceList {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
