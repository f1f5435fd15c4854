/*
 * Holds one friend-settings record under data: a friend flag, a remark, a group name and two more
 * flags, all set and read only through plain accessors.
 */
package com.welvira.jkhz.modules.invitation.bean;

public class FriendSetGroupBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * This flag is an int, while is_black and view_moments are Strings. Test it numerically,
         * and test the other two with String.equals.
         */
        private int is_my_friend;
        private String remark;
        private String group_name;
        private String is_black;
        private String view_moments;

        public int getIs_my_friend() {
            return is_my_friend;
        }

        public void setIs_my_friend(int is_my_friend) {
            this.is_my_friend = is_my_friend;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public String getIs_black() {
            return is_black;
        }

        public void setIs_black(String is_black) {
            this.is_black = is_black;
        }

        public String getView_moments() {
            return view_moments;
        }

        public void setView_moments(String view_moments) {
            this.view_moments = view_moments;
        }
    }
}
