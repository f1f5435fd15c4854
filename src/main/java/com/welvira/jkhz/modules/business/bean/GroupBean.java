/*
 * Wraps one DataBean holding two lists of the same HostBean type, host and join; each HostBean
 * carries String ids, a name, a head value and a role, plus a selected flag. Both lists are null
 * until set and their getters return them directly, so selecting an entry through either list
 * changes the bean itself.
 */
package com.welvira.jkhz.modules.business.bean;

import java.util.List;

public class GroupBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * host and join share one element type, so an entry can move between them without
         * conversion, and nothing prevents one entry from sitting in both.
         */
        private List<HostBean> host;
        private List<HostBean> join;

        public List<HostBean> getHost() {
            return host;
        }

        public void setHost(List<HostBean> host) {
            this.host = host;
        }

        public List<HostBean> getJoin() {
            return join;
        }

        public void setJoin(List<HostBean> join) {
            this.join = join;
        }

        public static class HostBean {

            private String id;
            private String im_group_id;
            private String name;
            private String head;
            private String role;
            /**
             * Defaults to false; toggling one entry leaves every other entry untouched.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIm_group_id() {
                return im_group_id;
            }

            public void setIm_group_id(String im_group_id) {
                this.im_group_id = im_group_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getRole() {
                return role;
            }

            public void setRole(String role) {
                this.role = role;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
