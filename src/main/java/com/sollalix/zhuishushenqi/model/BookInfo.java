/*
 * Holds the detail fields of one book on top of the shared fields inherited from BookSummary, and
 * is Serializable so a whole instance can be passed or stored as one object. Almost every member
 * reads or writes one field with no checks. A few accessors derive a value instead: getEnSource
 * turns null into an empty string, isBanned and isASLevelBook reduce an int code to a boolean, and
 * toString mixes this class's fields with isSerial and isAllowMonthly from the superclass.
 */
package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.model.homebookcity.BookVideosBean;

import java.io.Serializable;
import java.util.List;

public class BookInfo extends BookSummary implements Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized form readable as long as the fields stay
     * compatible, since Java would otherwise compute an id from the class shape.
     */
    private static final long serialVersionUID = -8685880187278615441L;
    private boolean advertRead;
    private boolean allowBeanVoucher;
    private boolean allowVoucher;
    private int banned;
    private BookVideosBean bookVideos;
    private int buytype;
    private String[] categoryTagArr;
    private int chaptersCount;
    /**
     * Starts at -1, a value matched by neither branch of isASLevelBook, so a book whose level was
     * never set is not treated as level 0 or 3.
     */
    private int contentLevel = -1;
    private String copyrightDesc;
    private String copyrightInfo;
    private Discount discount;
    private String enSource;
    private boolean _gg;
    private boolean _le;
    private boolean _ss;
    private List<String> gender;
    private boolean hasCp;
    private boolean isAllowNetSearch;
    private boolean isFineBook;
    private String longIntro;
    private int postCount;
    private QualityRankBean qualityRank;
    private RatingBean rating;
    /**
     * Starts at -1 rather than 0, so a reader can tell "never set" from a word count of zero.
     */
    private int serializeWordCount = -1;
    private int sizetype;
    private int starRatingCount;
    private List<StarRatingBean> starRatings;
    private int totalFollower;

    /**
     * A static nested class, so it can be built and serialized without an enclosing BookInfo.
     */
    public static class QualityRankBean implements Serializable {
        private static final long serialVersionUID = 8474900597080707866L;
        private String minorSubject;
        /**
         * A boxed Integer, so getOrder can return null when no order was set, and callers that
         * unbox it must check for that first.
         */
        private Integer order;
        private String rankType;

        public String getMinorSubject() {
            return this.minorSubject;
        }

        public Integer getOrder() {
            return this.order;
        }

        public String getRankType() {
            return this.rankType;
        }
    }

    /**
     * A non-static inner class, so each instance keeps a hidden reference to the BookInfo that
     * created it and cannot be constructed without one.
     */
    public class StarRatingBean implements Serializable {
        private int count;
        private int star;

        public int getCount() {
            return this.count;
        }

        public int getStar() {
            return this.star;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setStar(int star) {
            this.star = star;
        }
    }

    public int getBanned() {
        return this.banned;
    }

    public BookVideosBean getBookVideos() {
        return this.bookVideos;
    }

    public int getBuytype() {
        return this.buytype;
    }

    /**
     * Returns the stored array itself, so changes a caller makes to its elements show up in this
     * object.
     */
    public String[] getCategoryTagArr() {
        return this.categoryTagArr;
    }

    public int getChaptersCount() {
        return this.chaptersCount;
    }

    public int getContentLevel() {
        return this.contentLevel;
    }

    public String getCopyrightDesc() {
        return this.copyrightDesc;
    }

    public String getCopyrightInfo() {
        return this.copyrightInfo;
    }

    public Discount getDiscount() {
        return this.discount;
    }

    public String getEnSource() {
        // Maps null to the empty string, so callers can compare or concatenate the result without
        // a null check.
        return this.enSource == null ? "" : this.enSource;
    }

    public List<String> getGender() {
        return this.gender;
    }

    public String getLongIntro() {
        return this.longIntro;
    }

    public int getPostCount() {
        return this.postCount;
    }

    public QualityRankBean getQualityRank() {
        return this.qualityRank;
    }

    public RatingBean getRating() {
        return this.rating;
    }

    public int getSerializeWordCount() {
        return this.serializeWordCount;
    }

    public int getSizetype() {
        return this.sizetype;
    }

    public int getStarRatingCount() {
        return this.starRatingCount;
    }

    public List<StarRatingBean> getStarRatings() {
        return this.starRatings;
    }

    public int getTotalFollower() {
        return this.totalFollower;
    }

    public boolean isASLevelBook() {
        // True only for levels 0 and 3; for example the default -1 gives false, 3 gives true, and
        // 1 gives false.
        return this.contentLevel == 0 || this.contentLevel == 3;
    }

    public boolean isAdvertRead() {
        return false;
    }

    public boolean isAllowBeanVoucher() {
        return this.allowBeanVoucher;
    }

    public boolean isAllowNetSearch() {
        return this.isAllowNetSearch;
    }

    public boolean isAllowVoucher() {
        return this.allowVoucher;
    }

    public boolean isBanned() {
        // Any positive code counts as banned, so 0 and negative values both give false, and
        // setBanned(2) gives true the same as setBanned(1).
        return this.banned > 0;
    }

    public boolean isFineBook() {
        return this.isFineBook;
    }

    public boolean isHasCp() {
        return this.hasCp;
    }

    public boolean is_gg() {
        return this._gg;
    }

    public boolean is_le() {
        return this._le;
    }

    public boolean is_ss() {
        return this._ss;
    }

    public void setAdvertRead(boolean advertRead) {
        this.advertRead = advertRead;
    }

    public void setAllowBeanVoucher(boolean allowBeanVoucher) {
        this.allowBeanVoucher = allowBeanVoucher;
    }

    /**
     * Writes the field named isAllowNetSearch, which isAllowNetSearch() reads back.
     */
    public void setAllowNetSearch(boolean allowNetSearch) {
        this.isAllowNetSearch = allowNetSearch;
    }

    public void setAllowVoucher(boolean allowVoucher) {
        this.allowVoucher = allowVoucher;
    }

    public void setBanned(int banned) {
        this.banned = banned;
    }

    public void setBookVideos(BookVideosBean bookVideos) {
        this.bookVideos = bookVideos;
    }

    public void setBuytype(int buytype) {
        this.buytype = buytype;
    }

    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public void setContentLevel(int contentLevel) {
        this.contentLevel = contentLevel;
    }

    public void setCopyrightDesc(String copyrightDesc) {
        this.copyrightDesc = copyrightDesc;
    }

    public void setCopyrightInfo(String copyrightInfo) {
        this.copyrightInfo = copyrightInfo;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public void setEnSource(String enSource) {
        this.enSource = enSource;
    }

    public void setFineBook(boolean fineBook) {
        this.isFineBook = fineBook;
    }

    public void setHasCp(boolean hasCp) {
        this.hasCp = hasCp;
    }

    public void setLongIntro(String longIntro) {
        this.longIntro = longIntro;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public void setRating(RatingBean rating) {
        this.rating = rating;
    }

    public void setSerializeWordCount(int serializeWordCount) {
        this.serializeWordCount = serializeWordCount;
    }

    public void setSizetype(int sizetype) {
        this.sizetype = sizetype;
    }

    public void setStarRatingCount(int starRatingCount) {
        this.starRatingCount = starRatingCount;
    }

    public void setStarRatings(List<StarRatingBean> starRatings) {
        this.starRatings = starRatings;
    }

    public void setTotalFollower(int totalFollower) {
        this.totalFollower = totalFollower;
    }

    public void set_gg(boolean gg) {
        this._gg = gg;
    }

    public void set_le(boolean le) {
        this._le = le;
    }

    public void set_ss(boolean ss) {
        this._ss = ss;
    }

    public String toString() {
        // Prints only some fields. isSerial and isAllowMonthly come from BookSummary getters
        // rather than fields here, and strings such as longIntro print as the word null when
        // unset.
        return "BookInfo{longIntro='" + this.longIntro + '\'' + ", isSerial=" + isSerial() + ", serializeWordCount=" + this.serializeWordCount + ", postCount=" + this.postCount + ", chaptersCount=" + this.chaptersCount + ", hasCp=" + this.hasCp + ", allowMonthly=" + isAllowMonthly() + ", _le=" + this._le + ", _ss=" + this._ss + ", allowVoucher=" + this.allowVoucher + ", allowBeanVoucher=" + this.allowBeanVoucher + '}';
    }
}
