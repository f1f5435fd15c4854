/*
 * Holds certification data under data. user_info carries profile text and auth carries a list of
 * submitted materials, each with flag, url and status. Every value here is a String, verify_status
 * included, so comparing it with an int status from another bean needs parsing. Nested objects and
 * lists stay null until set.
 */
package com.welvira.jkhz.modules.person.bean;

import java.util.List;

public class CertificationBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set; getUser_info().getNickname() throws NullPointerException when user_info
         * was never filled.
         */
        private UserInfoBean user_info;
        private AuthBean auth;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public AuthBean getAuth() {
            return auth;
        }

        public void setAuth(AuthBean auth) {
            this.auth = auth;
        }

        public static class UserInfoBean {

            private String avatar;
            private String nickname;
            private String position;
            private String tag_identity_name;
            /**
             * A String here, while BlackListBean.ListBean keeps verify_status as an int.
             */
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

            public String getTag_identity_name() {
                return tag_identity_name;
            }

            public void setTag_identity_name(String tag_identity_name) {
                this.tag_identity_name = tag_identity_name;
            }

            public String getVerify_status() {
                return verify_status;
            }

            public void setVerify_status(String verify_status) {
                this.verify_status = verify_status;
            }
        }

        /**
         * Wraps the material list in its own object, so reaching it takes getAuth().getMaterial(),
         * and both steps need null checks.
         */
        public static class AuthBean {

            /**
             * Null when unset rather than empty, so iterate only after a null check.
             */
            private List<MaterialBean> material;

            public List<MaterialBean> getMaterial() {
                return material;
            }

            public void setMaterial(List<MaterialBean> material) {
                this.material = material;
            }

            /**
             * flag, url and status are all Strings, and nothing here restricts them to a fixed set
             * of values.
             */
            public static class MaterialBean {

                private String flag;
                private String url;
                private String status;

                public String getFlag() {
                    return flag;
                }

                public void setFlag(String flag) {
                    this.flag = flag;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }
            }
        }
    }
}
