/*
 * Holds two lists, groups and users, inside a nested DataBean, and each entry carries a checked
 * flag it inherits from YaoyueShare. Because GroupBean and UserBean share that base type, code can
 * read or toggle selection on either kind through isChecked and setChecked. Groups carry an IM
 * group id, a name and a head string; users carry an IM account, a nickname and an avatar.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class YaoYueShareBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Either list is null until its setter runs.
         */
        private List<GroupBean> group;
        private List<UserBean> user;

        public List<GroupBean> getGroup() {
            return group;
        }

        public void setGroup(List<GroupBean> group) {
            this.group = group;
        }

        public List<UserBean> getUser() {
            return user;
        }

        public void setUser(List<UserBean> user) {
            this.user = user;
        }

        /**
         * Shared base holding only the checked flag, false by default, so both entry kinds can be
         * treated alike for selection.
         */
        public static class YaoyueShare {

            private boolean checked;

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        /**
         * Adds the group fields on top of the inherited checked flag.
         */
        public static class GroupBean extends YaoyueShare {

            private String im_group_id;
            private String name;
            private String head;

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
        }

        /**
         * Adds the user fields on top of the inherited checked flag.
         */
        public static class UserBean extends YaoyueShare {

            private String im_account;
            private String nickname;
            private String avatar;

            public String getIm_account() {
                return im_account;
            }

            public void setIm_account(String im_account) {
                this.im_account = im_account;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
