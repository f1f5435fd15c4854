/*
 * Mutable holder for a nested response in which data holds a phone part and a moments part. The
 * phone part carries one string, and the moments part wraps one more level that carries
 * interval_time.
 */
package com.welvira.jkhz.comm.bean;

public class FeatureBean {

    /**
     * Stays null until set, so callers must check each level before reading deeper.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Its only content is a single string, reached through getPhone().getData().
         */
        private PhoneBean phone;
        /**
         * Reading interval_time takes two more steps: getMoments().getData().getInterval_time().
         */
        private MomentsBean moments;

        public PhoneBean getPhone() {
            return phone;
        }

        public void setPhone(PhoneBean phone) {
            this.phone = phone;
        }

        public MomentsBean getMoments() {
            return moments;
        }

        public void setMoments(MomentsBean moments) {
            this.moments = moments;
        }

        public static class PhoneBean {

            private String data;

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }
        }

        public static class MomentsBean {

            private MomentsDataBean data;

            public MomentsDataBean getData() {
                return data;
            }

            public void setData(MomentsDataBean data) {
                this.data = data;
            }

            public static class MomentsDataBean {

                /**
                 * Stored as a String, so any use as a number needs parsing by the caller.
                 */
                private String interval_time;

                public String getInterval_time() {
                    return interval_time;
                }

                public void setInterval_time(String interval_time) {
                    this.interval_time = interval_time;
                }
            }
        }
    }
}
