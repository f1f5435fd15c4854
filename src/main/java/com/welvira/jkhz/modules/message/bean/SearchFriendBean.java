/*
 * Holds a list of search results, each a ListBean with an id, an IM account, a nickname, an
 * avatar, a position string and an integer verify status. The outer object only wraps the list,
 * and the accessors pass values through unchanged.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class SearchFriendBean {

    /**
     * Null until setList is called, so callers reading getList must handle that case.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String im_account;
        private String nickname;
        private String avatar;
        /**
         * Primitive int, so it reads 0 until set rather than null.
         */
        private int verify_status;
        private String position;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIm_account() {
            return im_account;
        }

        public void setIm_account(String im_account) {
            this.im_account = im_account;
        }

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

        public int getVerify_status() {
            return verify_status;
        }

        public void setVerify_status(int verify_status) {
            this.verify_status = verify_status;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
