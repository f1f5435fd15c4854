/*
 * Holds evaluation data in three independent parts: data, with an interview summary and tag
 * counts; list, with individual reviews and their authors; and page, with paging numbers that
 * include a total. Each part is set and read on its own, none is derived from another, and any of
 * them may be null while the others are filled. List getters hand back the stored lists
 * themselves, so changes made through them alter this object.
 */
package com.welvira.jkhz.modules.invitation.bean;

import java.util.List;

public class HisEvaluateBean {

    /**
     * The summary part. It may be null while list and page are set, and the reverse.
     */
    private DataBean data;
    private List<ListBean> list;
    private PageBean page;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * Groups a summary id, an int is_comment flag, tag counts and interview counts. The counts
     * here are Strings, so any sum or comparison needs parsing first.
     */
    public static class DataBean {

        private String interview_id;
        /**
         * An int flag, unlike the String flags in ListBean such as is_useful, so compare it
         * numerically and not with equals.
         */
        private int is_comment;
        private List<TagBean> tag;
        private InterviewBean interview;

        public String getInterview_id() {
            return interview_id;
        }

        public void setInterview_id(String interview_id) {
            this.interview_id = interview_id;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }

        public List<TagBean> getTag() {
            return tag;
        }

        public void setTag(List<TagBean> tag) {
            this.tag = tag;
        }

        public InterviewBean getInterview() {
            return interview;
        }

        public void setInterview(InterviewBean interview) {
            this.interview = interview;
        }

        /**
         * A name and count pair. count is a String, so sorting by it as text puts "10" before "9"
         * because '1' sorts before '9'; parse it to sort numerically.
         */
        public static class TagBean {

            private String name;
            private String count;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }

        /**
         * Two counts kept as Strings. A ratio such as finish_count over interview_count needs both
         * parsed first, and a parsed interview_count of 0 must be handled before dividing.
         */
        public static class InterviewBean {

            private String interview_count;
            private String finish_count;

            public String getInterview_count() {
                return interview_count;
            }

            public void setInterview_count(String interview_count) {
                this.interview_count = interview_count;
            }

            public String getFinish_count() {
                return finish_count;
            }

            public void setFinish_count(String finish_count) {
                this.finish_count = finish_count;
            }
        }
    }

    /**
     * One review entry. created_by is a String kept apart from the nested user object, nothing
     * here ties the two together, and user may be null on its own.
     */
    public static class ListBean {

        private String id;
        private String created_by;
        private String content;
        /**
         * star_summary and is_useful are Strings, not numbers or booleans, so numeric display or a
         * true or false test needs parsing or an equals check.
         */
        private String star_summary;
        private String is_useful;
        private String created_at;
        private UserBean user;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreated_by() {
            return created_by;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStar_summary() {
            return star_summary;
        }

        public void setStar_summary(String star_summary) {
            this.star_summary = star_summary;
        }

        public String getIs_useful() {
            return is_useful;
        }

        public void setIs_useful(String is_useful) {
            this.is_useful = is_useful;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Author display fields, all Strings, including verify_status.
         */
        public static class UserBean {

            private String avatar;
            private String nickname;
            private String position;
            private String verify_status;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getVerify_status() {
                return verify_status;
            }

            public void setVerify_status(String verify_status) {
                this.verify_status = verify_status;
            }
        }
    }

    /**
     * Adds total_count to the paging numbers used by the other page types. All three are ints that
     * default to 0, so an unset page reads as page 0 of 0 with 0 items.
     */
    public static class PageBean {

        private int current_page;
        private int page_count;
        private int total_count;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getPage_count() {
            return page_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }
    }
}
