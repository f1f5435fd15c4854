/*
 * Holds a list of group notifications, each with an id, an int status, text content, a long
 * creation time and an extend object that carries a group summary and a user nickname. The entry
 * class and all its nested classes implement Serializable, so one entry with its group and user
 * can be written whole through Java serialization, while the outer list holder does not implement
 * it.
 */
package com.welvira.jkhz.modules.message.bean;

import java.io.Serializable;
import java.util.List;

public class GroupNotifiactionBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding or
     * removing a field changes it and stops entries serialized earlier from being read back.
     */
    public static class ListBean implements Serializable {

        private String id;
        /**
         * An int that reads 0 when never set, so 0 cannot be told apart from a missing value.
         */
        private int status;
        private String content;
        /**
         * A long here, while most other beans in this package keep created_at as a String, so
         * shared display code must convert accordingly.
         */
        private long created_at;
        /**
         * Must stay a Serializable type: a non-serializable type here would make serializing the
         * whole entry fail.
         */
        private ExtendBean extend;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public ExtendBean getExtend() {
            return extend;
        }

        public void setExtend(ExtendBean extend) {
            this.extend = extend;
        }

        public static class ExtendBean implements Serializable {

            private GroupBean group;
            private UserBean user;

            public GroupBean getGroup() {
                return group;
            }

            public void setGroup(GroupBean group) {
                this.group = group;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public static class GroupBean implements Serializable {

                private String id;
                private String name;
                private String head;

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

                public String getHead() {
                    return head;
                }

                public void setHead(String head) {
                    this.head = head;
                }
            }

            public static class UserBean implements Serializable {

                private String nickname;

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
