/*
 * Describes a feed of posts: the outer class wraps a list of ListBean, and each ListBean carries
 * author details, text, pictures, an audio value, a creation time, counters, and three nested
 * lists for comments, likes and shares. CommentsBean holds a commenter profile plus reply targets
 * and its own like state, LikesBean holds a profile only, and SharesBean reuses LikesBean
 * unchanged. No method computes anything; every getter returns the stored field and every setter
 * overwrites it, so the lists handed out are the objects held inside, and counters and like flags
 * stay in step only if whoever changes one also changes the others.
 */
package com.welvira.jkhz.modules.business.bean;

import java.util.List;

public class DynamicAllianceListBean {

    /**
     * Null until setList runs; getList returns this same list, so adding or removing posts through
     * it changes the bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One post. All ids, counts and the time are Strings and is_like is the only numeric field, so
     * changing a field's type means changing it together with its getter and setter.
     */
    public static class ListBean {

        private String id;
        private String parent_id;
        private String nickname;
        private String avatar;
        private String content;
        /**
         * Null unless set; getPictures returns it without a null check or copy, so callers test it
         * before reading index 0.
         */
        private List<String> pictures;
        private String audio;
        /**
         * Kept as an unparsed String; any date formatting or ordering by time happens outside this
         * bean.
         */
        private String created_at;
        /**
         * An int rather than a boolean; its value passes through unchanged, so code that toggles
         * it must also adjust like_count and the likes list to match.
         */
        private int is_like;
        /**
         * The three counters are Strings, so changing a count after a like, comment or share means
         * parsing, adjusting and writing back text; Integer.parseInt throws on null or non-numeric
         * content.
         */
        private String comment_count;
        private String like_count;
        private String share_count;
        /**
         * The comments, likes and shares lists have no link to comment_count, like_count or
         * share_count, so their sizes can differ from those numbers.
         */
        private List<CommentsBean> comments;
        private List<LikesBean> likes;
        private List<SharesBean> shares;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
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
         * A comment on a post. It repeats the profile fields of LikesBean but does not extend it,
         * so a change to that profile shape has to be made in both classes.
         */
        public static class CommentsBean {

            private String id;
            /**
             * Refers back to a post by string id; nothing here keeps it equal to the id of the
             * ListBean that holds this comment.
             */
            private String moments_id;
            private String type;
            private String tag_identity_id;
            private String verify_status;
            private String created_by;
            private String nickname;
            private String avatar;
            private String company;
            private String position;
            private String tag_identity_name;
            private String integrity_level;
            private String influence;
            private String content;
            /**
             * to_uid and to_name are separate Strings with no link between them, so a caller
             * changing one must set the other itself.
             */
            private String to_uid;
            private String to_name;
            /**
             * Counts for this comment alone, separate from the post-level like_count, and is
             * likewise stored as text.
             */
            private String like_count;
            /**
             * Per-comment int flag, independent of the post's own is_like.
             */
            private int is_like;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMoments_id() {
                return moments_id;
            }

            public void setMoments_id(String moments_id) {
                this.moments_id = moments_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTag_identity_id() {
                return tag_identity_id;
            }

            public void setTag_identity_id(String tag_identity_id) {
                this.tag_identity_id = tag_identity_id;
            }

            public String getVerify_status() {
                return verify_status;
            }

            public void setVerify_status(String verify_status) {
                this.verify_status = verify_status;
            }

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
         * Profile-only entry held in the likes list: eight Strings, each with a plain getter and
         * setter, all of which SharesBean inherits.
         */
        public static class LikesBean {

            private String created_by;
            private String nickname;
            private String avatar;
            private String company;
            private String position;
            private String tag_identity_name;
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
         * Adds nothing to LikesBean, so a share entry has exactly the fields of a like entry and
         * any LikesBean reference can hold one; a field added to LikesBean appears in shares as
         * well.
         */
        public static class SharesBean extends LikesBean {
        }
    }
}
