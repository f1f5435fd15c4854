/*
 * Holds one list object that in turn holds two separate lists, one of users and one of groups, so
 * callers reach entries through getList().getUser() or getList().getGroup(). Both entry classes
 * implement ImChatSession, so users and groups can be handled through that shared type. The holder
 * itself, or either inner list, may be null if never set.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class FriendBeans {

    /**
     * Despite its name, this field is a single ListBean object, not a List.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {

        private List<UserBean> user;
        private List<GroupBean> group;

        public List<UserBean> getUser() {
            return user;
        }

        public void setUser(List<UserBean> user) {
            this.user = user;
        }

        public List<GroupBean> getGroup() {
            return group;
        }

        public void setGroup(List<GroupBean> group) {
            this.group = group;
        }

        /**
         * Neither class is abstract, so the methods shown here must implement every abstract
         * method of ImChatSession.
         */
        public static class UserBean implements ImChatSession {

            private String id;
            private String im_account;
            private String nickname;
            private String avatar;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

        public static class GroupBean implements ImChatSession {

            private String id;
            /**
             * Groups use im_group_id, name and head where users use im_account, nickname and
             * avatar, so the two classes share only the id field name.
             */
            private String im_group_id;
            private String name;
            private String head;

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
        }
    }
}
