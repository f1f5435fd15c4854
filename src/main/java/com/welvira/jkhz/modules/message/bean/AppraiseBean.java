/*
 * Models a nested payload: one DataBean holding a UserBean profile, a list of lists of TagsBean
 * names, and a list of StarBean entries with id and summary. Every level is null until set, so a
 * reader must check data, then user, tags or star, before going deeper. All values are strings,
 * and every accessor passes references through without copying.
 */
package com.welvira.jkhz.modules.message.bean;

import java.util.List;

public class AppraiseBean {

    /**
     * The only entry point; getData returns null when nothing has been set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private UserBean user;
        /**
         * Two levels of lists: the outer list holds groups and each inner list holds TagsBean
         * items, so one name is read as getTags().get(i).get(j).getName(); i = 1, j = 0 picks the
         * first tag of the second group. An empty outer or inner list makes that get throw
         * IndexOutOfBoundsException.
         */
        private List<List<TagsBean>> tags;
        /**
         * Each StarBean pairs an id with a summary; the id is a String, the same type
         * AppraiseApi.setStar_id takes.
         */
        private List<StarBean> star;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<List<TagsBean>> getTags() {
            return tags;
        }

        public void setTags(List<List<TagsBean>> tags) {
            this.tags = tags;
        }

        public List<StarBean> getStar() {
            return star;
        }

        public void setStar(List<StarBean> star) {
            this.star = star;
        }

        public static class UserBean {

            private String id;
            private String avatar;
            private String nickname;
            /**
             * A String here, as in SearchPersonBean, while RecommendPersonBean uses an int.
             */
            private String verify_status;
            private String position;
            private String tag_identity_name;
            private String influence;
            /**
             * Numeric-looking values such as influence, integrity_progress and distance stay
             * strings; a caller drawing a progress bar or sorting by distance must parse them and
             * handle null or bad input.
             */
            private String integrity_progress;
            private String integrity_level;
            private String address;
            private String distance;
            /**
             * Held as text, which keeps leading zeros or a plus sign that a number type would
             * lose.
             */
            private String mobile;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getVerify_status() {
                return verify_status;
            }

            public void setVerify_status(String verify_status) {
                this.verify_status = verify_status;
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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }

        /**
         * Holds only a name; a tag's place inside its group comes from its list position.
         */
        public static class TagsBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class StarBean {

            private String id;
            private String summary;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }
        }
    }
}
