/*
 * Holds a nested response shape: a code and message at the top, a ListBean with five int counters
 * named moments_role_15 through moments_role_19 plus communication_red_dot, and a RemindsBean with
 * counts and avatar strings. Every property is a private field with a plain JavaBean getter and
 * setter and no logic, so an unset int reads 0 and an unset String or bean reads null.
 */
package com.welvira.jkhz.modules.business.bean;

public class BusinessDotBean {

    private int code;
    private String message;
    /**
     * Null until set, so callers must check it before reading any ListBean value.
     */
    private ListBean list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {

        private int moments_role_15;
        private int moments_role_16;
        private int moments_role_17;
        private int moments_role_18;
        private int moments_role_19;
        /**
         * The only object-valued field in ListBean; it is null when unset, while the int counters
         * beside it fall back to 0.
         */
        private RemindsBean reminds;
        private int communication_red_dot;

        public int getMoments_role_15() {
            return moments_role_15;
        }

        public void setMoments_role_15(int moments_role_15) {
            this.moments_role_15 = moments_role_15;
        }

        public int getMoments_role_16() {
            return moments_role_16;
        }

        public void setMoments_role_16(int moments_role_16) {
            this.moments_role_16 = moments_role_16;
        }

        public int getMoments_role_17() {
            return moments_role_17;
        }

        public void setMoments_role_17(int moments_role_17) {
            this.moments_role_17 = moments_role_17;
        }

        public int getMoments_role_18() {
            return moments_role_18;
        }

        public void setMoments_role_18(int moments_role_18) {
            this.moments_role_18 = moments_role_18;
        }

        public int getMoments_role_19() {
            return moments_role_19;
        }

        public void setMoments_role_19(int moments_role_19) {
            this.moments_role_19 = moments_role_19;
        }

        public RemindsBean getReminds() {
            return reminds;
        }

        public void setReminds(RemindsBean reminds) {
            this.reminds = reminds;
        }

        public int getCommunication_red_dot() {
            return communication_red_dot;
        }

        public void setCommunication_red_dot(int communication_red_dot) {
            this.communication_red_dot = communication_red_dot;
        }

        /**
         * counts is kept as a String rather than an int, so any arithmetic on it needs parsing by
         * the reader, and an unset value is null rather than 0.
         */
        public static class RemindsBean {

            private String counts;
            private String avatar;

            public String getCounts() {
                return counts;
            }

            public void setCounts(String counts) {
                this.counts = counts;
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
