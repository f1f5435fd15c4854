/*
 * Holds a response whose data part carries two separate status records: one with an id and a
 * status, the other with a status and a mobile number. Each level is a plain holder. Callers reach
 * a value by chaining getData() and then getInterview() or getExchange(). Any level that was never
 * set returns null, so each step needs a null check.
 */
package com.welvira.jkhz.modules.message.bean;

public class BetweenStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Either nested record may be null on its own, and nothing here links the two statuses.
         */
        private InterviewBean interview;
        private ExchangeBean exchange;

        public InterviewBean getInterview() {
            return interview;
        }

        public void setInterview(InterviewBean interview) {
            this.interview = interview;
        }

        public ExchangeBean getExchange() {
            return exchange;
        }

        public void setExchange(ExchangeBean exchange) {
            this.exchange = exchange;
        }

        public static class InterviewBean {

            private String id;
            /**
             * Status is kept as a String, so checks against it must be string comparisons, not
             * numeric ones.
             */
            private String status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        public static class ExchangeBean {

            private String status;
            private String mobile;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
