/*
 * Holds one page of invitations: a list of entries plus paging data with the current page and page
 * count. Each entry keeps an id, status, comment flag and creation time as strings, with a nested
 * user holding nickname, avatar and verification status, and a nested address holding only a
 * detail string. All classes only store what their setters receive.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class MyInvitationBean {

    private List<ListBean> list;
    /**
     * Null until setPage is called; once set, an unfilled page object reads current_page 0 and
     * page_count 0.
     */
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

    public static class ListBean {

        private String id;
        private String status;
        /**
         * A String here, unlike the int is_comment in InvitationMeetDetailBean, so checks must
         * compare text rather than an int.
         */
        private String is_comment;
        private String created_at;
        /**
         * The entry carries only a small user and address, not the full profile and coordinates of
         * InvitationMeetDetailBean.
         */
        private UserBean user;
        private AddressBean address;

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

        public String getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(String is_comment) {
            this.is_comment = is_comment;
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

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public static class UserBean {

            private String nickname;
            private String avatar;
            private String verify_status;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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
        }

        public static class AddressBean {

            /**
             * The only address field here; there are no coordinates, so map use needs
             * InvitationMeetDetailBean or PerMeetAddressBean.
             */
            private String detail;

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }
        }
    }

    public static class PageBean {

        /**
         * Primitives: with current_page 2 and page_count 3, current_page < page_count is true,
         * while an unfilled object gives 0 and 0.
         */
        private int current_page;
        private int page_count;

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
    }
}
