/*
 * Describes a page of books in a category: a list of BooksBean entries, a total count and an ok
 * flag. Each BooksBean extends BookCornerBean and adds the book's metadata. Its only computed
 * member is getFullCover, which turns the stored cover path into a full image address by placing
 * it between ApiService.staticsImageBase and a fixed size suffix. Every other member stores or
 * returns its value unchanged.
 */
package com.sollalix.zhuishushenqi.model.category;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.BookCornerBean;

import java.util.List;

public class CategoryDetailModel {
    private List<BooksBean> books;
    private boolean ok;
    /**
     * Set on its own, apart from books, and nothing here ties it to the list size, so getTotal()
     * and getBooks().size() can differ.
     */
    private int total;

    /**
     * Extends BookCornerBean and overrides its getFullCover; no other inherited member is
     * overridden here.
     */
    public static class BooksBean extends BookCornerBean {
        /**
         * Book identifier, read and written through get_id and set_id rather than the usual getter
         * and setter names.
         */
        private String _id;
        private String aliases;
        private String author;
        /**
         * Stored as an int, not a boolean; this class does not map its values to anything.
         */
        private int banned;
        private String cat;
        private String cover;
        /**
         * Read through isHasCp.
         */
        private boolean hasCp;
        /**
         * Typed as Object, so the value is stored and returned with no type; callers must check
         * its type and cast it before use.
         */
        private Object highlight;
        /**
         * Read through isConfig and written through setConfig, so the bean property name drops the
         * is prefix that the field keeps.
         */
        private boolean isConfig;
        private String lastChapter;
        private int latelyFollower;
        private String majorCate;
        private String minorCate;
        /**
         * Kept as a float with no range check, so any value set, including a negative one or NaN,
         * comes back unchanged; weight below is handled the same way.
         */
        private float retentionRatio;
        private String shortIntro;
        private String site;
        private int sizetype;
        private String title;
        private float weight;
        private int wordCount;

        public String getAliases() {
            return this.aliases;
        }

        public String getAuthor() {
            return this.author;
        }

        public int getBanned() {
            return this.banned;
        }

        public String getCat() {
            return this.cat;
        }

        public String getCover() {
            return this.cover;
        }

        @Override // com.sollalix.zhuishushenqi.model.BookCornerBean
        public String getFullCover() {
            // Joins the static image base, the raw cover path and the -coverxxl suffix. For
            // example, a cover of /a/b.jpg gives the base followed by /a/b.jpg-coverxxl. A null
            // cover is written as the text null in the middle of the address.
            return ApiService.staticsImageBase + this.cover + "-coverxxl";
        }

        public Object getHighlight() {
            return this.highlight;
        }

        public String getLastChapter() {
            return this.lastChapter;
        }

        public int getLatelyFollower() {
            return this.latelyFollower;
        }

        public String getMajorCate() {
            return this.majorCate;
        }

        public String getMinorCate() {
            return this.minorCate;
        }

        public float getRetentionRatio() {
            return this.retentionRatio;
        }

        public String getShortIntro() {
            return this.shortIntro;
        }

        public String getSite() {
            return this.site;
        }

        public int getSizetype() {
            return this.sizetype;
        }

        public String getTitle() {
            return this.title;
        }

        public float getWeight() {
            return this.weight;
        }

        public int getWordCount() {
            return this.wordCount;
        }

        public String get_id() {
            return this._id;
        }

        public boolean isConfig() {
            return this.isConfig;
        }

        public boolean isHasCp() {
            return this.hasCp;
        }

        public void setAliases(String aliases) {
            this.aliases = aliases;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBanned(int banned) {
            this.banned = banned;
        }

        public void setCat(String cat) {
            this.cat = cat;
        }

        public void setConfig(boolean isConfig) {
            this.isConfig = isConfig;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setHasCp(boolean hasCp) {
            this.hasCp = hasCp;
        }

        public void setHighlight(Object highlight) {
            this.highlight = highlight;
        }

        public void setLastChapter(String lastChapter) {
            this.lastChapter = lastChapter;
        }

        public void setLatelyFollower(int latelyFollower) {
            this.latelyFollower = latelyFollower;
        }

        public void setMajorCate(String majorCate) {
            this.majorCate = majorCate;
        }

        public void setMinorCate(String minorCate) {
            this.minorCate = minorCate;
        }

        public void setRetentionRatio(float retentionRatio) {
            this.retentionRatio = retentionRatio;
        }

        public void setShortIntro(String shortIntro) {
            this.shortIntro = shortIntro;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSizetype(int sizetype) {
            this.sizetype = sizetype;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWeight(float weight) {
            this.weight = weight;
        }

        public void setWordCount(int wordCount) {
            this.wordCount = wordCount;
        }

        public void set_id(String id) {
            this._id = id;
        }
    }

    public List<BooksBean> getBooks() {
        return this.books;
    }

    public int getTotal() {
        return this.total;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setBooks(List<BooksBean> books) {
        this.books = books;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
