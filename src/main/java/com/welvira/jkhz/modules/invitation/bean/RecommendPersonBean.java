/*
 * Carries a list of person entries in which the id and verify_status are ints, selected is a
 * boolean, and every other profile attribute (nickname, avatar, company, position, identity tag,
 * influence, integrity figures, distance) is a String. Every accessor stores or returns the field
 * unchanged, so a null list or null string passes straight through to callers. Accessor names keep
 * the underscores of the field names, for example getTag_identity_name.
 */
package com.welvira.jkhz.modules.invitation.bean;

import java.util.List;

public class RecommendPersonBean {

    /**
     * Stays null until setList is called; getList returns the stored reference, not a copy, so
     * changes made through it are seen by every holder of this bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int id;
        private String nickname;
        private String avatar;
        /**
         * An int here, while SearchPersonBean and AppraiseBean keep verify_status as a String, so
         * values from these types can't be compared without converting one side.
         */
        private int verify_status;
        private String company;
        private String position;
        private String tag_identity_name;
        /**
         * influence, integrity_progress, integrity_level and distance are text; any arithmetic or
         * sorting on them needs parsing by the caller, which must handle null or non-numeric
         * values.
         */
        private String influence;
        private String integrity_progress;
        private String integrity_level;
        private String distance;
        /**
         * Starts false and changes only through setSelected.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getInfluence() {
            return influence;
        }

        public void setInfluence(String influence) {
            this.influence = influence;
        }

        public String getIntegrity_progress() {
            return integrity_progress;
        }

        public void setIntegrity_progress(String integrity_progress) {
            this.integrity_progress = integrity_progress;
        }

        public String getIntegrity_level() {
            return integrity_level;
        }

        public void setIntegrity_level(String integrity_level) {
            this.integrity_level = integrity_level;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
