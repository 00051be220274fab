/*
 * Models one comment as plain fields plus the viewType inherited from BasePost, with the author's
 * details held in the nested AuthorBean. Both classes only store and return values; nothing here
 * validates, computes or links them, so the post field is a bare string rather than an object.
 */
package com.sollalix.zhuishushenqi.model.post;

public class NormalPostComment extends BasePost{


    private String _id;
    private AuthorBean author;
    private String content;
    /**
     * Held as an int that defaults to 0 when never set.
     */
    private int floor;
    /**
     * Kept as a string rather than a date type, so no parsing happens here.
     */
    private String created;
    private int likeCount;
    private boolean isLike;
    private String post;



    public AuthorBean getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }


    public int getFloor() {
        return floor;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getPost() {
        return post;
    }

    public String get_id() {
        return _id;
    }

    /**
     * The accessors for the boolean isLike are named isIsLike and setIsLike, built from the full
     * field name.
     */
    public boolean isIsLike() {
        return isLike;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Static nested class, so an author exists without any comment; its int counts default to 0
     * and its strings to null.
     */
    public static class AuthorBean {

        private String _id;
        private int lv;
        private String gender;
        private String avatar;
        /**
         * Held as an int; it defaults to 0 when never set.
         */
        private int mobile;
        private int follower;
        private int following;
        private String nickname;
        private String type;
        private boolean isFollowing;

        public String getAvatar() {
            return avatar;
        }

        public int getFollower() {
            return follower;
        }

        public int getFollowing() {
            return following;
        }

        public String getGender() {
            return gender;
        }

        public int getLv() {
            return lv;
        }

        public int getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public String getType() {
            return type;
        }

        public String get_id() {
            return _id;
        }

        public boolean isIsFollowing() {
            return isFollowing;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setFollower(int follower) {
            this.follower = follower;
        }

        public void setFollowing(int following) {
            this.following = following;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        /**
         * The parameter following shadows the int field of the same name, so the bare name here
         * means the boolean argument, and only isFollowing changes.
         */
        public void setIsFollowing(boolean following) {
            isFollowing = following;
        }

        public void setLv(int lv) {
            this.lv = lv;
        }

        public void setMobile(int mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
