/*
 * Holds two selectable option lists, items and roles. Each entry has an int id, a name and a
 * selected flag that callers change through setSelected. Nothing here keeps a selection exclusive,
 * so several entries in one list may be selected at once.
 */
package com.welvira.jkhz.modules.invitation.bean;

import java.util.List;

public class InvitationHeadBean {

    private List<ItemsBean> items;
    private List<RolesBean> roles;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<RolesBean> getRoles() {
        return roles;
    }

    public void setRoles(List<RolesBean> roles) {
        this.roles = roles;
    }

    /**
     * Has the same fields as RolesBean but is an unrelated type, so a List<ItemsBean> cannot be
     * passed where a List<RolesBean> is expected.
     */
    public static class ItemsBean {

        private int id;
        private String name;
        /**
         * Starts false and changes only through setSelected.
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

    public static class RolesBean {

        private int id;
        private String name;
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
