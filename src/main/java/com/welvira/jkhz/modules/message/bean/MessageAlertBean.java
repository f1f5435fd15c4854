/*
 * Holds a code and message plus one ListBean of counters for interviews, moments messages,
 * notices, followers, guest book, visitors, industry news, secretary, system messages, refunds and
 * contacts. Every field at both levels has a getter and a setter, and any value never set keeps
 * its Java default.
 */
package com.welvira.jkhz.modules.message.bean;

public class MessageAlertBean {

    private String message;
    /**
     * Defaults to 0 until setCode runs.
     */
    private int code;
    /**
     * Despite its name, a single ListBean object, not a collection. It stays null until setList
     * runs, so getList can return null.
     */
    private ListBean list;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created without an outer MessageAlertBean instance.
     */
    public static class ListBean {
        /**
         * The int counters default to 0 when never set, so a missing value reads the same as a
         * zero count.
         */
        private int interview_count;
        private int moments_message_count;
        private int system_notice_count;
        /**
         * follower_count, visitor_count and contact_count are text, not numbers. Callers must
         * parse them before doing arithmetic, and they default to null rather than 0.
         */
        private String follower_count;
        private int guest_book_count;
        private String visitor_count;
        private int industry_news;
        private int secretary_count;
        private int system_message_count;
        private int refund_count;
        private String contact_count;
        /**
         * The only value in ListBean that is not a count.
         */
        private String contact_name;


        public void setMoments_message_count(int moments_message_count) {
            this.moments_message_count = moments_message_count;
        }

        public void setInterview_count(int interview_count) {
            this.interview_count = interview_count;
        }

        public void setSystem_notice_count(int system_notice_count) {
            this.system_notice_count = system_notice_count;
        }

        public int getInterview_count() {
            return interview_count;
        }

        public int getMoments_message_count() {
            return moments_message_count;
        }

        public int getSystem_notice_count() {
            return system_notice_count;
        }

        public String getFollower_count() {
            return follower_count;
        }

        public void setFollower_count(String follower_count) {
            this.follower_count = follower_count;
        }

        public int getGuest_book_count() {
            return guest_book_count;
        }

        public void setGuest_book_count(int guest_book_count) {
            this.guest_book_count = guest_book_count;
        }

        public String getVisitor_count() {
            return visitor_count;
        }

        public void setVisitor_count(String visitor_count) {
            this.visitor_count = visitor_count;
        }

        public int getIndustry_news() {
            return industry_news;
        }

        public void setIndustry_news(int industry_news) {
            this.industry_news = industry_news;
        }

        public int getSecretary_count() {
            return secretary_count;
        }

        public void setSecretary_count(int secretary_count) {
            this.secretary_count = secretary_count;
        }

        public int getRefund_count() {
            return refund_count;
        }

        public void setRefund_count(int refund_count) {
            this.refund_count = refund_count;
        }

        public String getContact_count() {
            return contact_count;
        }

        public void setContact_count(String contact_count) {
            this.contact_count = contact_count;
        }

        public String getContact_name() {
            return contact_name;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public int getSystem_message_count() {
            return system_message_count;
        }

        public void setSystem_message_count(int system_message_count) {
            this.system_message_count = system_message_count;
        }
    }
}
