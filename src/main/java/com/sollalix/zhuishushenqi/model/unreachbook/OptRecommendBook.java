/*
 * Models a list of recommended books that comes with an inherited ok flag. The outer class holds
 * an array of OptRecommendBookBean, each describing one book with title, author, cover,
 * categories, counts and a nested RatingBean. Apart from plain getters and setters, the only logic
 * is the toString chain. The outer string embeds Arrays.toString of the array, and each book's
 * string embeds its rating's toString, so printing the outer object prints the whole tree.
 */
package com.sollalix.zhuishushenqi.model.unreachbook;

import com.sollalix.zhuishushenqi.model.AbsBean;

import java.util.Arrays;

/**
 * ok is not declared here; it comes from AbsBean and is read directly in toString.
 */
public class OptRecommendBook extends AbsBean {
    /**
     * getBook and setBook pass this array by reference, so writes into the returned array change
     * the bean's contents.
     */
    private OptRecommendBookBean[] book;

    public OptRecommendBookBean[] getBook() {
        return this.book;
    }

    public void setBook(OptRecommendBookBean[] book) {
        this.book = book;
    }

    public String toString() {
        // Arrays.toString prints null for a null array and calls each element's toString, so a
        // null entry shows as null rather than throwing.
        return "OptRecommendBook{book=" + Arrays.toString(this.book) + ", ok=" + this.ok + '}';
    }

    public static class OptRecommendBookBean {
        private boolean allowFree;
        private boolean allowMonthly;
        private String author;
        private String bookIndicator;
        private String contentType;
        private String cover;
        /**
         * The field isSerial is read through isSerial() and written through setSerial, so the
         * setter name drops the is prefix.
         */
        private boolean isSerial;
        private long latelyFollower;
        private String majorCate;
        private String minorCate;
        /**
         * Price is kept as a String, not a number, so no numeric format is enforced here.
         */
        private String price;
        /**
         * May be null. In that case toString prints rating=null, because string concatenation
         * turns a null reference into that text.
         */
        private RatingBean rating;
        private float retentionRatio;
        private String shortIntro;
        /**
         * A plain int that the setter stores with no range check.
         */
        private int sizetype;
        private String superscript;
        private String title;
        private int wordCount;
        /**
         * The underscore-prefixed name gives the accessors get_id and set_id.
         */
        private String _id;

        public String getAuthor() {
            return this.author;
        }

        public String getBookIndicator() {
            return this.bookIndicator;
        }

        public String getContentType() {
            return this.contentType;
        }

        public String getCover() {
            return this.cover;
        }

        public long getLatelyFollower() {
            return this.latelyFollower;
        }

        public String getMajorCate() {
            return this.majorCate;
        }

        public String getMinorCate() {
            return this.minorCate;
        }

        public String getPrice() {
            return this.price;
        }

        public RatingBean getRating() {
            return this.rating;
        }

        public float getRetentionRatio() {
            return this.retentionRatio;
        }

        public String getShortIntro() {
            return this.shortIntro;
        }

        public int getSizetype() {
            return this.sizetype;
        }

        public String getSuperscript() {
            return this.superscript;
        }

        public String getTitle() {
            return this.title;
        }

        public int getWordCount() {
            return this.wordCount;
        }

        public String get_id() {
            return this._id;
        }

        public boolean isAllowFree() {
            return this.allowFree;
        }

        public boolean isAllowMonthly() {
            return this.allowMonthly;
        }

        public boolean isSerial() {
            return this.isSerial;
        }

        public void setAllowFree(boolean allowFree) {
            this.allowFree = allowFree;
        }

        public void setAllowMonthly(boolean allowMonthly) {
            this.allowMonthly = allowMonthly;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBookIndicator(String bookIndicator) {
            this.bookIndicator = bookIndicator;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setLatelyFollower(long latelyFollower) {
            this.latelyFollower = latelyFollower;
        }

        public void setMajorCate(String majorCate) {
            this.majorCate = majorCate;
        }

        public void setMinorCate(String minorCate) {
            this.minorCate = minorCate;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRating(RatingBean rating) {
            this.rating = rating;
        }

        public void setRetentionRatio(float retentionRatio) {
            this.retentionRatio = retentionRatio;
        }

        public void setSerial(boolean serial) {
            this.isSerial = serial;
        }

        public void setShortIntro(String shortIntro) {
            this.shortIntro = shortIntro;
        }

        public void setSizetype(int sizetype) {
            this.sizetype = sizetype;
        }

        public void setSuperscript(String superscript) {
            this.superscript = superscript;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        /**
         * Prints all 19 fields straight from the fields, in an order that differs from
         * declaration. String fields are wrapped in single quotes and numbers and booleans are
         * not. A null String prints as 'null' in quotes, the same text a literal null string would
         * produce.
         */
        public String toString() {
            return "OptRecommendBookBean{_id='" + this._id + "', title='" + this.title + "', author='" + this.author
                    + "', cover='" + this.cover + "', shortIntro='" + this.shortIntro + "', retentionRatio=" + this.retentionRatio
                    + ", latelyFollower=" + this.latelyFollower + ", majorCate='" + this.majorCate + "', minorCate='" + this.minorCate
                    + "', allowMonthly=" + this.allowMonthly + ", wordCount=" + this.wordCount + ", price='" + this.price + "', bookIndicator='"
                    + this.bookIndicator + "', contentType='" + this.contentType + "', allowFree=" + this.allowFree + ", sizetype=" + this.sizetype
                    + ", superscript='" + this.superscript + "', isSerial=" + this.isSerial + ", rating=" + this.rating + '}';
        }
    }

    public static class RatingBean {
        /**
         * count is a long and score a float. Neither setter checks its range, so any value
         * received is kept.
         */
        private long count;
        private float score;

        public long getCount() {
            return this.count;
        }

        public float getScore() {
            return this.score;
        }

        public void setCount(long count) {
            this.count = count;
        }

        public void setScore(float score) {
            this.score = score;
        }

        /**
         * This text is what the book's toString inserts after rating=.
         */
        public String toString() {
            return "RatingBean{score=" + this.score + ", count=" + this.count + '}';
        }
    }
}
