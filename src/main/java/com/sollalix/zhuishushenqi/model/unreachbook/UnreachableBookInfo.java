/*
 * Models a list reply for books: an inherited ok flag, a total count and an array of
 * UnreachableBookInfoBean entries. The entry getters for author, title and srcBookId turn null or
 * empty into an empty string, and getShortIntro substitutes fixed placeholder text, so display
 * code receives non-null strings from these four. get_id and getGender return the raw field.
 * toString prints the whole array through each entry's toString.
 */
package com.sollalix.zhuishushenqi.model.unreachbook;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.model.AbsBean;

import java.util.Arrays;

public class UnreachableBookInfo extends AbsBean {
    private UnreachableBookInfoBean[] data;
    /**
     * total is stored separately and not derived from data, so nothing here makes it equal the
     * array length.
     */
    private int total;

    public UnreachableBookInfoBean[] getData() {
        return this.data;
    }

    public int getTotal() {
        return this.total;
    }

    public void setData(UnreachableBookInfoBean[] data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String toString() {
        // Arrays.toString prints null for a missing array and otherwise calls each entry's
        // toString.
        return "UnreachableBookInfo{total=" + this.total + ", data=" + Arrays.toString(this.data) + ", ok=" + this.ok + '}';
    }

    public static class UnreachableBookInfoBean {
        private String _id;
        private String author;
        private int bookType;
        private String[] gender;
        private boolean hasOfficialCopyright;
        private float ratingScore;
        private String shortIntro;
        private String srcBookId;
        private String title;

        public String getAuthor() {
            // TextUtils.isEmpty is true for both null and zero-length text, so either case yields
            // an empty string.
            return TextUtils.isEmpty(this.author) ? "" : this.author;
        }

        public int getBookType() {
            return this.bookType;
        }

        public String[] getGender() {
            return this.gender;
        }

        public float getRatingScore() {
            return this.ratingScore;
        }

        public String getShortIntro() {
            // Unlike the other text getters, a null or empty intro yields a fixed non-empty
            // placeholder instead of an empty string.
            return TextUtils.isEmpty(this.shortIntro) ? "暂无简介" : this.shortIntro;
        }

        public String getSrcBookId() {
            return TextUtils.isEmpty(this.srcBookId) ? "" : this.srcBookId;
        }

        public String getTitle() {
            return TextUtils.isEmpty(this.title) ? "" : this.title;
        }

        public String get_id() {
            // Returned as stored, so this can be null, unlike the getters that fall back to an
            // empty string.
            return this._id;
        }

        public boolean isHasOfficialCopyright() {
            return this.hasOfficialCopyright;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBookType(int bookType) {
            this.bookType = bookType;
        }

        public void setGender(String[] gender) {
            this.gender = gender;
        }

        public void setHasOfficialCopyright(boolean hasOfficialCopyright) {
            this.hasOfficialCopyright = hasOfficialCopyright;
        }

        public void setRatingScore(float ratingScore) {
            this.ratingScore = ratingScore;
        }

        public void setShortIntro(String shortIntro) {
            this.shortIntro = shortIntro;
        }

        public void setSrcBookId(String srcBookId) {
            this.srcBookId = srcBookId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * Reads the fields directly, so a null author or title prints as 'null' here even though
         * the getters would return an empty string or the placeholder.
         */
        public String toString() {
            return "UnreachableBookInfoBean{_id='" + this._id + "', title='" + this.title + "', author='" + this.author
                    + "', shortIntro='" + this.shortIntro + "', gender=" + Arrays.toString(this.gender) + ", ratingScore=" + this.ratingScore
                    + ", hasOfficialCopyright=" + this.hasOfficialCopyright + ", bookType=" + this.bookType + ", srcBookId='"
                    + this.srcBookId + "'}";
        }
    }
}
