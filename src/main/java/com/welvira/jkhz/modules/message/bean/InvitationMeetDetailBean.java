/*
 * Holds the detail of one meeting invitation under a data object: a creator id and a to_uid, a
 * time, a remark, a status, a creation time, a comment flag, and two nested objects for a user
 * profile and a meeting address. Every value is plain state set through setters, and nothing here
 * links the nested user to created_by or to_uid.
 */
package com.welvira.jkhz.modules.message.bean;

public class InvitationMeetDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * created_by and to_uid are separate strings; which of them the nested user describes is
         * not fixed by this class.
         */
        private String created_by;
        private String to_uid;
        private String time;
        private String remark;
        /**
         * Status is a String here, so compare it as text; MyInvitationBean's entry also keeps
         * status as a String.
         */
        private String status;
        private String created_at;
        /**
         * An int here, while MyInvitationBean keeps is_comment as a String, so moving values
         * between them needs a conversion; an unset value reads 0.
         */
        private int is_comment;
        /**
         * Null until setUser is called, so callers reading profile fields must check it first.
         */
        private UserBean user;
        private AddressBean address;

        public String getCreated_by() {
            return created_by;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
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

        /**
         * A profile snapshot with nine string fields, including influence and two integrity values
         * kept as text, so parse them before any numeric comparison.
         */
        public static class UserBean {

            private String id;
            private String avatar;
            private String nickname;
            private String verify_status;
            private String position;
            private String tag_identity_name;
            private String influence;
            /**
             * integrity_progress and integrity_level are independent strings; nothing here keeps
             * them consistent with each other.
             */
            private String integrity_progress;
            private String integrity_level;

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
        }

        /**
         * Coordinates are strings; to use them as numbers parse them, for example with
         * Double.parseDouble, which throws NumberFormatException for text that is not a number and
         * NullPointerException for null.
         */
        public static class AddressBean {

            private String detail;
            /**
             * Latitude and longitude are both untyped strings, so keep them apart when building a
             * point, since swapping them raises no error.
             */
            private String latitude;
            private String longitude;

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }
    }
}
