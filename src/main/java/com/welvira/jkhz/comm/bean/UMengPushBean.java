/*
 * Holds the extra part of a push message, which carries an integer push type and an integer id.
 */
package com.welvira.jkhz.comm.bean;

public class UMengPushBean {

    private ExtraBean extra;

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public static class ExtraBean {

        /**
         * The int fields start at 0 when nothing sets them, so 0 cannot be told apart from a
         * missing value.
         */
        private int push_type;
        private int id;

        public int getPush_type() {
            return push_type;
        }

        public void setPush_type(int push_type) {
            this.push_type = push_type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
