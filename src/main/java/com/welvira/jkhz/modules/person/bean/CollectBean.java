/*
 * Holds one page of favorites. Each list entry pairs a record id and a moments_id with a url,
 * summary, creation time and a nested user profile. The page object adds total_count to the usual
 * current page and page count. The classes only store values, so unset objects and lists stay null
 * and ints stay 0.
 */
package com.welvira.jkhz.modules.person.bean;

import java.util.List;

public class CollectBean {

    /**
     * Null, not empty, when never set, so callers must null-check it before iterating.
     */
    private List<ListBean> list;
    private PageBean page;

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
     * Each entry has two separate String ids, id and moments_id, so code that needs one must read
     * that field and not the other.
     */
    public static class ListBean {

        private String id;
        private String moments_id;
        private String url;
        private String summary;
        /**
         * Kept as raw text; nothing here parses or formats it.
         */
        private String created_at;
        /**
         * Null when unset, so getUser().getNickname() needs a null check first.
         */
        private UserBean user;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMoments_id() {
            return moments_id;
        }

        public void setMoments_id(String moments_id) {
            this.moments_id = moments_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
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
         * source_type is the only int here; every other profile field, verify_status included, is
         * a String.
         */
        public static class UserBean {

            private String id;
            /**
             * Defaults to 0 when unset, which cannot be told apart from an explicit 0.
             */
            private int source_type;
            private String avatar;
            private String verify_status;
            private String nickname;
            private String company;
            private String position;
            private String tag_identity_name;
            /**
             * integrity_level and influence are Strings, as in NewPersonData.DataBean, so values
             * pass between the two without conversion.
             */
            private String integrity_level;
            private String influence;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getSource_type() {
                return source_type;
            }

            public void setSource_type(int source_type) {
                this.source_type = source_type;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getVerify_status() {
                return verify_status;
            }

            public void setVerify_status(String verify_status) {
                this.verify_status = verify_status;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getTag_identity_name() {
                return tag_identity_name;
            }

            public void setTag_identity_name(String tag_identity_name) {
                this.tag_identity_name = tag_identity_name;
            }

            public String getIntegrity_level() {
                return integrity_level;
            }

            public void setIntegrity_level(String integrity_level) {
                this.integrity_level = integrity_level;
            }

            public String getInfluence() {
                return influence;
            }

            public void setInfluence(String influence) {
                this.influence = influence;
            }
        }
    }

    /**
     * Adds total_count to the two paging fields that BlackListBean and DemandBean have.
     */
    public static class PageBean {

        /**
         * Example: current_page 2 and page_count 3 make current_page < page_count true; two unset
         * fields, 0 and 0, make it false.
         */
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
