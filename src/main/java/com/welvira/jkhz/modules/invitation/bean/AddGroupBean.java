/*
 * Wraps one DataBean of an int id, a name and an int type through plain accessors; data is null
 * until setData, and a fresh DataBean holds 0, null and 0.
 */
package com.welvira.jkhz.modules.invitation.bean;

public class AddGroupBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private int type;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
