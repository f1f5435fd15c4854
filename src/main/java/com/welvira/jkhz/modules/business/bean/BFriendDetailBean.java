/*
 * Models one detailed post as a wrapper whose only field, data, holds a DataBean. DataBean carries
 * the author's profile strings, the post body (title, description, thumbnail, text content, a list
 * of picture strings, audio), trade and reward fields, counters, an optional GroupNoticeInfoBean,
 * and three nested lists of comments, likes and shares. Every class here implements Serializable,
 * so the whole tree can pass through Java serialization as one object graph. No method computes
 * anything: callers build the tree top-down through setters and read it back through getters, and
 * each accessor stores or returns its field unchanged.
 */
package com.welvira.jkhz.modules.business.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class layout. Adding, removing or
 * retyping a field here or in any nested class changes that value, and previously serialized
 * copies can no longer be read back.
 */
public class BFriendDetailBean implements Serializable {

    /**
     * getData returns null until setData runs, and any nested read through that null result throws
     * NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Value types are mixed. Most fields are String, even counters such as hits, comment_count,
     * like_count and share_count, while source_type, remained and is_like are int and balance is
     * double. The primitives read as 0 or 0.0 when never set, whereas the Strings read as null.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String uid;
        private String nickname;
        private String avatar;
        private String verify_status;
        private String tag_identity_name;
        private String main_service_name;
        private String company;
        private String position;
        private String mobile;
        private String address;
        private String distance;
        private String influence;
        /**
         * integrity_progress and integrity_level are both kept as text, so no numeric range is
         * checked or enforced here.
         */
        private String integrity_progress;
        private String integrity_level;
        private String title;
        private String description;
        private String thumbnail;
        private String content;
        /**
         * Holds the list reference passed to setPictures, and getPictures returns that same
         * object, so adding to it changes this bean. It stays null until set.
         */
        private List<String> pictures;
        private String audio;
        private String created_at;
        /**
         * Kept as an int code next to source_type_name. This class does not tie the two together,
         * so setting one leaves the other as it was.
         */
        private int source_type;
        private String source_type_name;
        private String category;
        private String reward_as;
        private String item_name;
        private String section;
        /**
         * trade_status, role, section and reward_as are free text: no set of allowed values is
         * checked, so any string is kept, empty included.
         */
        private String trade_status;
        private String role;
        private String hits;
        /**
         * A double here, whereas BusinessFriendBean keeps balance as a String, so moving a value
         * between the two needs a conversion, e.g. 12.5 to "12.5".
         */
        private double balance;
        private int remained;
        /**
         * An int that reads 0 when never set. Setting it does not touch like_count, and the likes
         * list is not updated either.
         */
        private int is_like;
        /**
         * Counters stored as text: a value such as "3" must be parsed before any arithmetic, and
         * nothing keeps it equal to the size of the comments list.
         */
        private String comment_count;
        private String like_count;
        private String share_count;
        /**
         * Stays null unless setGroup_notice_info is called. Its three strings are independent of
         * the post's own id and title.
         */
        private GroupNoticeInfoBean group_notice_info;
        /**
         * The three lists keep whatever order and contents the setters receive, null included.
         * shares is typed with SharesBean, which has exactly the fields of LikesBean.
         */
        private List<CommentsBean> comments;
        private List<LikesBean> likes;
        private List<SharesBean> shares;

        /**
         * Each getter below returns its field directly and each setter overwrites it without
         * validation. Repeated calls keep only the last value, and a null argument simply clears a
         * reference field.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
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

        public String getVerify_status() {
            return verify_status;
        }

        public void setVerify_status(String verify_status) {
            this.verify_status = verify_status;
        }

        public String getTag_identity_name() {
            return tag_identity_name;
        }

        public void setTag_identity_name(String tag_identity_name) {
            this.tag_identity_name = tag_identity_name;
        }

        public String getMain_service_name() {
            return main_service_name;
        }

        public void setMain_service_name(String main_service_name) {
            this.main_service_name = main_service_name;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getSource_type() {
            return source_type;
        }

        public void setSource_type(int source_type) {
            this.source_type = source_type;
        }

        public String getSource_type_name() {
            return source_type_name;
        }

        public void setSource_type_name(String source_type_name) {
            this.source_type_name = source_type_name;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getReward_as() {
            return reward_as;
        }

        public void setReward_as(String reward_as) {
            this.reward_as = reward_as;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getSection() {
            return section;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public String getTrade_status() {
            return trade_status;
        }

        public void setTrade_status(String trade_status) {
            this.trade_status = trade_status;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getRemained() {
            return remained;
        }

        public void setRemained(int remained) {
            this.remained = remained;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getLike_count() {
            return like_count;
        }

        public void setLike_count(String like_count) {
            this.like_count = like_count;
        }

        public String getShare_count() {
            return share_count;
        }

        public void setShare_count(String share_count) {
            this.share_count = share_count;
        }

        public GroupNoticeInfoBean getGroup_notice_info() {
            return group_notice_info;
        }

        public void setGroup_notice_info(GroupNoticeInfoBean group_notice_info) {
            this.group_notice_info = group_notice_info;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public List<LikesBean> getLikes() {
            return likes;
        }

        public void setLikes(List<LikesBean> likes) {
            this.likes = likes;
        }

        public List<SharesBean> getShares() {
            return shares;
        }

        public void setShares(List<SharesBean> shares) {
            this.shares = shares;
        }

        /**
         * Three plain strings, id, name and head, with no link enforced to the enclosing post. It
         * is Serializable so that it can travel inside DataBean.
         */
        public static class GroupNoticeInfoBean implements Serializable {

            private String id;
            private String name;
            private String head;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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
        }

        /**
         * One comment entry. pid, to_uid and to_name are stored as given, so any reply threading
         * built from them happens outside this class. like_count is text, while is_like is an int
         * that defaults to 0.
         */
        public static class CommentsBean implements Serializable {

            private String id;
            private String pid;
            private String type;
            private String created_by;
            private String company;
            private String nickname;
            private String avatar;
            private String position;
            private String tag_identity_name;
            private String verify_status;
            private String integrity_level;
            private String influence;
            private String content;
            private String created_at;
            private String to_uid;
            private String to_name;
            /**
             * Kept alongside to_name and nickname; the class derives none of these from another.
             */
            private String replyer_nickname;
            private String like_count;
            /**
             * Separate from the post-level is_like in DataBean, so changing one leaves the other
             * untouched.
             */
            private int is_like;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCreated_by() {
                return created_by;
            }

            public void setCreated_by(String created_by) {
                this.created_by = created_by;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public String getTo_uid() {
                return to_uid;
            }

            public void setTo_uid(String to_uid) {
                this.to_uid = to_uid;
            }

            public String getTo_name() {
                return to_name;
            }

            public void setTo_name(String to_name) {
                this.to_name = to_name;
            }

            public String getReplyer_nickname() {
                return replyer_nickname;
            }

            public void setReplyer_nickname(String replyer_nickname) {
                this.replyer_nickname = replyer_nickname;
            }

            public String getLike_count() {
                return like_count;
            }

            public void setLike_count(String like_count) {
                this.like_count = like_count;
            }

            public int getIs_like() {
                return is_like;
            }

            public void setIs_like(int is_like) {
                this.is_like = is_like;
            }
        }

        /**
         * Describes one user by profile strings only, with created_by next to nickname and avatar.
         * It has no timestamp or id of its own.
         */
        public static class LikesBean implements Serializable {

            private String created_by;
            private String nickname;
            private String avatar;
            private String position;
            private String tag_identity_name;
            private String verify_status;
            private String integrity_level;
            private String influence;

            public String getCreated_by() {
                return created_by;
            }

            public void setCreated_by(String created_by) {
                this.created_by = created_by;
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

        /**
         * Adds nothing to LikesBean, so a share entry has exactly the same eight fields. As a
         * subclass, a SharesBean can be passed wherever a LikesBean is expected, but not the
         * reverse.
         */
        public static class SharesBean extends LikesBean {
        }
    }
}
