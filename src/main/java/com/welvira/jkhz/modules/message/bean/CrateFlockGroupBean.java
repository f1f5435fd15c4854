/*
 * Describes one group: its ids, name, head image, type and introduction, the current user's role
 * and join flag, several setting values, a member count and a list of members. Every class here
 * implements Serializable so the whole tree can be written with Java serialization. That also
 * requires the List instance held in member to be a serializable implementation. No field ties
 * member_count to the size of member, so the two can differ.
 */
package com.welvira.jkhz.modules.message.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes that id, and previously serialized instances then fail to
 * deserialize with InvalidClassException.
 */
public class CrateFlockGroupBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This class must stay Serializable. The outer class holds it in a non-transient field, and
     * serializing a field value that is not serializable throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String id;
        /**
         * This is kept beside id as a second identifier, and neither is derived from the other
         * here.
         */
        private String im_group_id;
        private String name;
        private String head;
        private String type;
        private String introduce;
        private String role;
        private String created_by;
        /**
         * Int fields read 0 when never set, so an absent join flag or member count looks the same
         * as an explicit 0.
         */
        private int is_join;
        private String join_union;
        private String verify_mode;
        private String add_friend;
        private String message_tip;
        private String group_phone;
        /**
         * This count is supplied as its own value, not computed from member, so it may report 12
         * while member holds only 3 entries.
         */
        private int member_count;
        private List<MemberBean> member;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIm_group_id() {
            return im_group_id;
        }

        public void setIm_group_id(String im_group_id) {
            this.im_group_id = im_group_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getCreated_by() {
            return created_by;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public int getIs_join() {
            return is_join;
        }

        public void setIs_join(int is_join) {
            this.is_join = is_join;
        }

        public String getJoin_union() {
            return join_union;
        }

        public void setJoin_union(String join_union) {
            this.join_union = join_union;
        }

        public String getVerify_mode() {
            return verify_mode;
        }

        public void setVerify_mode(String verify_mode) {
            this.verify_mode = verify_mode;
        }

        public String getAdd_friend() {
            return add_friend;
        }

        public void setAdd_friend(String add_friend) {
            this.add_friend = add_friend;
        }

        public String getMessage_tip() {
            return message_tip;
        }

        public void setMessage_tip(String message_tip) {
            this.message_tip = message_tip;
        }

        public String getGroup_phone() {
            return group_phone;
        }

        public void setGroup_phone(String group_phone) {
            this.group_phone = group_phone;
        }

        public int getMember_count() {
            return member_count;
        }

        public void setMember_count(int member_count) {
            this.member_count = member_count;
        }

        public List<MemberBean> getMember() {
            return member;
        }

        public void setMember(List<MemberBean> member) {
            this.member = member;
        }

        /**
         * This class is also Serializable, because each element of member is serialized along with
         * the list.
         */
        public static class MemberBean implements Serializable {

            private String id;
            private String nickname;
            private String avatar;

            public String getId() {
                return id;
            }

            public void setId(String id) {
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
        }
    }
}
