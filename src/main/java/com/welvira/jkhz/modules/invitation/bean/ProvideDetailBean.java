/*
 * Holds one post record under data: author fields, text, a picture list, an audio string, hit and
 * reward values, a like flag and counters, then four lists of related people (comments, likes,
 * shares and participants). All members are plain getters and setters with no computation. Nothing
 * here keeps a counter in step with its list, so comment_count need not equal the size of
 * comments. List getters return the stored lists themselves, so changes made through them alter
 * this object.
 */
package com.welvira.jkhz.modules.invitation.bean;

import java.util.List;

/**
 * Wraps the single DataBean, which stays null until setData is called.
 */
public class ProvideDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Mixes numeric types. balance is a double; remained, is_like and participate_count are ints;
     * hits, reward_amount and the comment, like and share counts are Strings. Code that sums or
     * compares these values must parse the String ones first.
     */
    public static class DataBean {

        private String id;
        private String uid;
        /**
         * im_account, uid and id are three separate Strings, and nothing here derives one from
         * another.
         */
        private String im_account;
        private String nickname;
        private String avatar;
        private String verify_status;
        private String position;
        private String mobile;
        private String created_at;
        private String content;
        private List<String> pictures;
        private String audio;
        /**
         * hits is a String, so raising it by one locally means parse, add and write back: "41"
         * becomes 41, then 42, then "42".
         */
        private String hits;
        /**
         * reward_as and reward_amount are both Strings. No parsing happens here, so an amount such
         * as "5.00" stays text until a caller converts it.
         */
        private String reward_as;
        private String reward_amount;
        /**
         * A double, so decimal amounts are held in binary floating point: 0.1 plus 0.2 gives
         * 0.30000000000000004. Round before displaying.
         */
        private double balance;
        /**
         * An int that defaults to 0 when unset, so an absent value reads the same as a real 0.
         */
        private int remained;
        /**
         * An int flag with the same type as CommentsBean.is_like. setIs_like does not touch
         * like_count, so a caller that flips the flag must update the count itself.
         */
        private int is_like;
        /**
         * These three counts are Strings and are kept apart from the lists, so a parsed
         * comment_count and comments.size() can differ.
         */
        private String comment_count;
        private String like_count;
        private String share_count;
        /**
         * An int, unlike the three String counts above, and independent of participate.size().
         */
        private int participate_count;
        /**
         * The four lists default to null, and any of them may be null or empty, so check each
         * before iterating.
         */
        private List<CommentsBean> comments;
        private List<LikesBean> likes;
        private List<SharesBean> shares;
        private List<ParticipateBean> participate;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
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

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getReward_as() {
            return reward_as;
        }

        public void setReward_as(String reward_as) {
            this.reward_as = reward_as;
        }

        public String getReward_amount() {
            return reward_amount;
        }

        public void setReward_amount(String reward_amount) {
            this.reward_amount = reward_amount;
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

        public int getParticipate_count() {
            return participate_count;
        }

        public void setParticipate_count(int participate_count) {
            this.participate_count = participate_count;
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

        public List<ParticipateBean> getParticipate() {
            return participate;
        }

        public void setParticipate(List<ParticipateBean> participate) {
            this.participate = participate;
        }

        /**
         * One comment. pid is a String stored beside id, and no code here matches it against other
         * entries in the list.
         */
        public static class CommentsBean {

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
            private String to_name;
            /**
             * like_count is an int here, while DataBean.like_count is a String, so the two must be
             * read differently.
             */
            private int like_count;
            /**
             * An int flag. setIs_like leaves like_count unchanged, so toggling a like on a comment
             * takes both setters, for example is_like from 0 to 1 and like_count from 3 to 4.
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

            public String getTo_name() {
                return to_name;
            }

            public void setTo_name(String to_name) {
                this.to_name = to_name;
            }

            public int getLike_count() {
                return like_count;
            }

            public void setLike_count(int like_count) {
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
         * A person summary with eight String fields. Duplicates are not prevented, so two entries
         * with the same created_by can sit in one list.
         */
        public static class LikesBean {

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
         * Adds no members, so a share entry has exactly the LikesBean fields and accessors, and
         * any SharesBean can be passed where a LikesBean is expected. Once upcast, only an
         * instanceof check tells the two apart.
         */
        public static class SharesBean extends LikesBean {
        }

        /**
         * Repeats the LikesBean display fields but is a separate class, not a subclass. It uses id
         * where LikesBean uses created_by, and adds won.
         */
        public static class ParticipateBean {

            private String id;
            private String nickname;
            private String avatar;
            private String position;
            private String tag_identity_name;
            private String verify_status;
            private String integrity_level;
            private String influence;
            /**
             * won is a String, so a check on it must use equals on the exact text rather than a
             * boolean test.
             */
            private String won;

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

            public String getWon() {
                return won;
            }

            public void setWon(String won) {
                this.won = won;
            }
        }
    }
}
