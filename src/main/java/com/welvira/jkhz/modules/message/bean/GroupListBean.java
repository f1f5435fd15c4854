/*
 * Holds two lists of group summaries under one data object, one named host and one named join,
 * both of the same GroupList type. Each summary carries two ids, a name, a head value and a
 * checked flag, all plain fields with no validation.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class GroupListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both lists share the GroupList type, so code handling one can handle the other; each is
         * null until set.
         */
        private List<GroupList> host;
        private List<GroupList> join;

        public List<GroupList> getHost() {
            return host;
        }

        public void setHost(List<GroupList> host) {
            this.host = host;
        }

        public List<GroupList> getJoin() {
            return join;
        }

        public void setJoin(List<GroupList> join) {
            this.join = join;
        }

        public static class GroupList {

            private String id;
            /**
             * id and im_group_id are two separate fields with no link between them, so pass
             * whichever one the receiving call expects.
             */
            private String im_group_id;
            private String name;
            private String head;
            /**
             * Defaults to false; nothing here ties it to the other fields, so it keeps whatever
             * setChecked last stored.
             */
            private boolean checked;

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

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
