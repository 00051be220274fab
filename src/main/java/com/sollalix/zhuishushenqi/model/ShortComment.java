/*
 * Models a listing of short comments as plain get/set objects: the outer object carries a success
 * flag, a total and the list of comment entries, and each entry nests an author object and a book
 * object beside its own text, rating, like count, priority, state and dates. No method here
 * validates or derives data except the author's avatar URL builder, which joins the static image
 * base from ApiService with the stored avatar path and a size suffix. Nothing is copied on get or
 * set, so lists and nested objects are shared with callers.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.util.Date;
import java.util.List;

public class ShortComment {
    /**
     * May be null until setDocs is called; getDocs returns this same list, so changes made through
     * it change this object.
     */
    private List<DocsBean> docs;
    private boolean ok;
    /**
     * Stored as given; nothing here ties it to docs.size(), so callers should not assume the two
     * match.
     */
    private int total;

    public List<DocsBean> getDocs() {
        return this.docs;
    }

    public int getTotal() {
        return this.total;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setDocs(List<DocsBean> docs) {
        this.docs = docs;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One comment entry; author and book are separate nested objects that may each be null, and
     * the dates are held as java.util.Date values.
     */
    public static class DocsBean {
        private AuthorBean author;
        private BookBean book;
        private String content;
        private Date created;
        private int likeCount;
        /**
         * Kept as a double, unlike the int rating and like count beside it.
         */
        private double priority;
        private int rating;
        private String state;
        private Date updated;
        private String _id;

        public AuthorBean getAuthor() {
            return this.author;
        }

        public BookBean getBook() {
            return this.book;
        }

        public String getContent() {
            return this.content;
        }

        public int getLikeCount() {
            return this.likeCount;
        }

        public double getPriority() {
            return this.priority;
        }

        public int getRating() {
            return this.rating;
        }

        public String getState() {
            return this.state;
        }

        public Date getUpdated() {
            return this.updated;
        }

        public String get_id() {
            return this._id;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public void setBook(BookBean book) {
            this.book = book;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public void setPriority(double priority) {
            this.priority = priority;
        }

        public void setRating(int rating) {
            this.rating = rating;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setUpdated(Date updated) {
            this.updated = updated;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * Book reference for an entry, held as plain strings; cover is returned as stored, with no
         * base URL added as is done for the author avatar.
         */
        public static class BookBean {
            private String _id;
            private String cover;
            private String title;

            public String getCover() {
                return this.cover;
            }

            public String getTitle() {
                return this.title;
            }

            public String get_id() {
                return this._id;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void set_id(String _id) {
                this._id = _id;
            }
        }

        /**
         * avatar holds a path that getScaleAvatar joins to the image base, while activityAvatar is
         * returned as stored with no such joining.
         */
        public static class AuthorBean {
            private String _id;
            private String activityAvatar;
            private String avatar;
            private String gender;
            private int lv;
            private String nickname;
            private String type;

            public String getActivityAvatar() {
                return this.activityAvatar;
            }

            public String getAvatar() {
                return this.avatar;
            }

            public String getGender() {
                return this.gender;
            }

            public int getLv() {
                return this.lv;
            }

            public String getNickname() {
                return this.nickname;
            }

            /**
             * Builds the URL by concatenation as staticsImageBase + avatar + suffix, where type 1
             * selects "-avatars" and every other value, including 0 or negatives, selects
             * "-avatarl". For example, avatar "/x.png" with type 1 gives a result ending in
             * "/x.png-avatars". A null avatar is joined as the text "null" rather than raising an
             * error.
             */
            public String getScaleAvatar(int type) {
                if (type == 1) {
                    return ApiService.staticsImageBase + this.avatar + "-avatars";
                }
                return ApiService.staticsImageBase + this.avatar + "-avatarl";
            }

            public String getType() {
                return this.type;
            }

            public String get_id() {
                return this._id;
            }

            public void setActivityAvatar(String activityAvatar) {
                this.activityAvatar = activityAvatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setLv(int lv) {
                this.lv = lv;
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
}
