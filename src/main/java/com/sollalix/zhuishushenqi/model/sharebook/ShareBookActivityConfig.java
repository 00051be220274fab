/*
 * Holds a share-book activity configuration as a tree of objects. The outer class wraps an ok flag
 * and a list of ConfigBean entries. Each ConfigBean carries its images, timing strings, free-hour
 * counts, link and title, plus one BookInfoBean and a list of BookBean entries. Nothing is
 * computed here: every getter returns exactly what its setter stored, or the Java default (null, 0
 * or false) when it was never set. Every class in the tree implements Serializable, so a whole
 * configuration can go through Java serialization in one piece.
 */
package com.sollalix.zhuishushenqi.model.sharebook;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * renaming fields changes it, and copies serialized before the change then fail to read back.
 */
public class ShareBookActivityConfig implements Serializable {
    /**
     * Stays null until setConfig is called. Java serialization of this field succeeds only if the
     * list implementation stored here is itself serializable.
     */
    private List<ConfigBean> config;
    private boolean ok;

    public List<ConfigBean> getConfig() {
        return config;
    }

    public boolean isOk() {
        return ok;
    }

    public void setConfig(List<ConfigBean> config) {
        this.config = config;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public static class ConfigBean implements Serializable {
        private String beforeBuyImg;
        private BookInfoBean bookInfo;
        private List<BookBean> books;
        private String buyImg;
        /**
         * startTime and endTime are kept as raw strings, so any ordering or expiry check has to
         * parse them outside this class.
         */
        private String endTime;
        /**
         * The two free-hour counts are independent ints that read 0 when never set; nothing here
         * relates one to the other.
         */
        private int inviteFreeHour;
        private int invitedFreeHour;
        private String link;
        private String startTime;
        private String title;
        private String _id;

        public String getBeforeBuyImg() {
            return beforeBuyImg;
        }

        public BookInfoBean getBookInfo() {
            return bookInfo;
        }

        public List<BookBean> getBooks() {
            return books;
        }

        public String getBuyImg() {
            return buyImg;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getInviteFreeHour() {
            return inviteFreeHour;
        }

        public int getInvitedFreeHour() {
            return invitedFreeHour;
        }

        public String getLink() {
            return link;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTitle() {
            return title;
        }

        public String get_id() {
            return _id;
        }

        public void setBeforeBuyImg(String beforeBuyImg) {
            this.beforeBuyImg = beforeBuyImg;
        }

        public void setBookInfo(BookInfoBean bookInfo) {
            this.bookInfo = bookInfo;
        }

        public void setBooks(List<BookBean> books) {
            this.books = books;
        }

        public void setBuyImg(String buyImg) {
            this.buyImg = buyImg;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setInviteFreeHour(int inviteFreeHour) {
            this.inviteFreeHour = inviteFreeHour;
        }

        public void setInvitedFreeHour(int invitedFreeHour) {
            this.invitedFreeHour = invitedFreeHour;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The parameter is named id rather than _id, but it still writes the _id field that get_id
         * returns.
         */
        public void set_id(String id) {
            this._id = id;
        }

        /**
         * A book listed under an activity entry; all five values, including updated, are plain
         * strings with no parsing.
         */
        public static class BookBean implements Serializable {
            private String cover;
            private String lastChapter;
            private String title;
            private String updated;
            private String _id;

            public String getCover() {
                return cover;
            }

            public String getLastChapter() {
                return lastChapter;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdated() {
                return updated;
            }

            public String get_id() {
                return _id;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setLastChapter(String lastChapter) {
                this.lastChapter = lastChapter;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdated(String updated) {
                this.updated = updated;
            }

            public void set_id(String _id) {
                this._id = _id;
            }
        }

        /**
         * backColor, fontColor and img are stored exactly as given, with no format check on the
         * colour strings.
         */
        public static class BookInfoBean implements Serializable {
            private String backColor;
            private String fontColor;
            private String img;

            public String getBackColor() {
                return backColor;
            }

            public String getFontColor() {
                return fontColor;
            }

            public String getImg() {
                return img;
            }

            public void setBackColor(String backColor) {
                this.backColor = backColor;
            }

            public void setFontColor(String fontColor) {
                this.fontColor = fontColor;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
