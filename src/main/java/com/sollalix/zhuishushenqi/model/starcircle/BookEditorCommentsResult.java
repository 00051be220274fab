/*
 * Holds a list of editor comments on books together with an ok flag. Each DataBean entry carries
 * book and comment text, created and updated strings, and a numeric rating. It also holds two
 * nested objects: a TopicBean with a topic id and type, and a UserBean with an avatar and a
 * nickname. No value is computed; getters return what setters stored.
 */
package com.sollalix.zhuishushenqi.model.starcircle;

import java.util.List;

public class BookEditorCommentsResult {
    /**
     * Stays null until setData is called, so for callers a missing list and an empty list are
     * distinct cases.
     */
    private List<DataBean> data;
    private boolean ok;

    public List<DataBean> getData() {
        return data;
    }

    public boolean isOk() {
        return ok;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public static class DataBean {
        private String book;
        private String comment;
        private String created;
        /**
         * rating is a double that reads 0.0 when never set, so an unset rating cannot be told
         * apart from an explicit zero.
         */
        private double rating;
        /**
         * topic and user can each be null independently of the other fields, so reading
         * topic.get_id() or user.getNickname() needs its own null check.
         */
        private TopicBean topic;
        private String updated;
        private UserBean user;

        public String getBook() {
            return book;
        }

        public String getComment() {
            return comment;
        }

        public String getCreated() {
            return created;
        }

        public double getRating() {
            return rating;
        }

        public TopicBean getTopic() {
            return topic;
        }

        public String getUpdated() {
            return updated;
        }

        public UserBean getUser() {
            return user;
        }

        public void setBook(String book) {
            this.book = book;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public void setRating(double rating) {
            this.rating = rating;
        }

        public void setTopic(TopicBean topic) {
            this.topic = topic;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {
            private String avatar;
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        public static class TopicBean {
            private String _id;
            private String type;

            public String getType() {
                return type;
            }

            public String get_id() {
                return _id;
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
