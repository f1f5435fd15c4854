/*
 * Holds friends in named groups: the top level is a list of GroupBean, and each group has a name
 * and its own list of ChildBean entries. ChildBean extends SearchChildBean and adds identity,
 * company, position and tag text, plus a selected flag that callers can toggle. Both levels call
 * their list field list, so getList() returns group objects at the top level and child entries
 * inside a group.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class FriendListBean {

    private List<GroupBean> list;

    public List<GroupBean> getList() {
        return list;
    }

    public void setList(List<GroupBean> list) {
        this.list = list;
    }

    public static class GroupBean {

        private String name;
        /**
         * Each group holds its own child list reference. If the same ChildBean object is placed in
         * two groups, setSelected on it shows in both.
         */
        private List<ChildBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildBean> getList() {
            return list;
        }

        public void setList(List<ChildBean> list) {
            this.list = list;
        }

        public static class ChildBean extends SearchChildBean {

            private String im_account;
            private String verify_status;
            private String company;
            private String position;
            private String tag_identity_name;
            /**
             * This flag starts false and changes only through setSelected, and nothing here clears
             * it across groups or limits how many entries are selected.
             */
            private boolean selected;

            public String getIm_account() {
                return im_account;
            }

            public void setIm_account(String im_account) {
                this.im_account = im_account;
            }

            public String getVerify_status() {
                return verify_status;
            }

            public void setVerify_status(String verify_status) {
                this.verify_status = verify_status;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getTag_identity_name() {
                return tag_identity_name;
            }

            public void setTag_identity_name(String tag_identity_name) {
                this.tag_identity_name = tag_identity_name;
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
