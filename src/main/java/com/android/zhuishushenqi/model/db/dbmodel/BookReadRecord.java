package com.android.zhuishushenqi.model.db.dbmodel;

import com.ixlefen.DateTimeUtil;
import com.sollalix.zhuishushenqi.api.ApiService;
import java.util.Date;

/**
 * A book on the shelf with its reading state.
 */
public class BookReadRecord {

    public String book_id;
    public String toc_id;
    public String title;
    public String author;
    public String cover;
    public Date updated;
    public String last_chapter;
    public boolean is_unread;
    public boolean is_top;
    public Date localModifiedDate;
    public String account;
    public boolean deleted;
    public int chapterCount;
    public int chapterCountAtFeed;
    public boolean feeding;
    public boolean feedFat;
    public int readMode;
    public String downloadedSource;
    public int tocIndex;
    public String chapterTitle;
    public Date readTime;
    public long lastActionTime;
    public int have_cp;
    public boolean recommended;
    public String contentType;
    public String majorCate;
    public boolean allowMonthly;
    public int sizetype;
    public boolean _le;
    public boolean _ss;
    public boolean _mm;
    public boolean _gg;
    public boolean _ff;
    public boolean advertRead;
    public int buytype;
    public boolean allowVoucher;
    public long expired;
    public int subscript;
    public String enSource;
    public int bookState;
    public int bookType;
    public boolean isSerial;

    public BookReadRecord() {
    }

    public BookReadRecord(String book_id, String toc_id, String title, String author, String cover, Date updated, String last_chapter, boolean is_unread, boolean is_top, Date localModifiedDate, String account, boolean deleted, int chapterCount, int chapterCountAtFeed, boolean feeding, boolean feedFat, int readMode, String downloadedSource, int tocIndex, String chapterTitle, Date readTime, long lastActionTime, int have_cp, boolean recommended, String contentType, String majorCate, boolean allowMonthly, int sizetype, boolean _le, boolean _ss, boolean _mm, boolean _gg, boolean _ff, boolean advertRead, int buytype, boolean allowVoucher, long expired, int subscript, String enSource, int bookState, int bookType, boolean isSerial) {
        this.book_id = book_id;
        this.toc_id = toc_id;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.updated = updated;
        this.last_chapter = last_chapter;
        this.is_unread = is_unread;
        this.is_top = is_top;
        this.localModifiedDate = localModifiedDate;
        this.account = account;
        this.deleted = deleted;
        this.chapterCount = chapterCount;
        this.chapterCountAtFeed = chapterCountAtFeed;
        this.feeding = feeding;
        this.feedFat = feedFat;
        this.readMode = readMode;
        this.downloadedSource = downloadedSource;
        this.tocIndex = tocIndex;
        this.chapterTitle = chapterTitle;
        this.readTime = readTime;
        this.lastActionTime = lastActionTime;
        this.have_cp = have_cp;
        this.recommended = recommended;
        this.contentType = contentType;
        this.majorCate = majorCate;
        this.allowMonthly = allowMonthly;
        this.sizetype = sizetype;
        this._le = _le;
        this._ss = _ss;
        this._mm = _mm;
        this._gg = _gg;
        this._ff = _ff;
        this.advertRead = advertRead;
        this.buytype = buytype;
        this.allowVoucher = allowVoucher;
        this.expired = expired;
        this.subscript = subscript;
        this.enSource = enSource;
        this.bookState = bookState;
        this.bookType = bookType;
        this.isSerial = isSerial;
    }

    public String getBook_id() {
        return this.book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getToc_id() {
        return this.toc_id;
    }

    public void setToc_id(String toc_id) {
        this.toc_id = toc_id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Date getUpdated() {
        return this.updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public String getLast_chapter() {
        return this.last_chapter;
    }

    public void setLast_chapter(String last_chapter) {
        this.last_chapter = last_chapter;
    }

    public boolean getIs_unread() {
        return this.is_unread;
    }

    public void setIs_unread(boolean is_unread) {
        this.is_unread = is_unread;
    }

    public boolean getIs_top() {
        return this.is_top;
    }

    public void setIs_top(boolean is_top) {
        this.is_top = is_top;
    }

    public Date getLocalModifiedDate() {
        return this.localModifiedDate;
    }

    public void setLocalModifiedDate(Date localModifiedDate) {
        this.localModifiedDate = localModifiedDate;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean getDeleted() {
        return this.deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getChapterCount() {
        return this.chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public int getChapterCountAtFeed() {
        return this.chapterCountAtFeed;
    }

    public void setChapterCountAtFeed(int chapterCountAtFeed) {
        this.chapterCountAtFeed = chapterCountAtFeed;
    }

    public boolean getFeeding() {
        return this.feeding;
    }

    public void setFeeding(boolean feeding) {
        this.feeding = feeding;
    }

    public boolean getFeedFat() {
        return this.feedFat;
    }

    public void setFeedFat(boolean feedFat) {
        this.feedFat = feedFat;
    }

    public int getReadMode() {
        return this.readMode;
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
    }

    public String getDownloadedSource() {
        return this.downloadedSource;
    }

    public void setDownloadedSource(String downloadedSource) {
        this.downloadedSource = downloadedSource;
    }

    public int getTocIndex() {
        return this.tocIndex;
    }

    public void setTocIndex(int tocIndex) {
        this.tocIndex = tocIndex;
    }

    public String getChapterTitle() {
        return this.chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public Date getReadTime() {
        return this.readTime;
    }

    public void setReadTime(Date readTime) {
        this.readTime = readTime;
    }

    public long getLastActionTime() {
        return this.lastActionTime;
    }

    public void setLastActionTime(long lastActionTime) {
        this.lastActionTime = lastActionTime;
    }

    public int getHave_cp() {
        return this.have_cp;
    }

    public void setHave_cp(int have_cp) {
        this.have_cp = have_cp;
    }

    public boolean getRecommended() {
        return this.recommended;
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public String getContentType() {
        return this.contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getMajorCate() {
        return this.majorCate;
    }

    public void setMajorCate(String majorCate) {
        this.majorCate = majorCate;
    }

    public boolean getAllowMonthly() {
        return this.allowMonthly;
    }

    public void setAllowMonthly(boolean allowMonthly) {
        this.allowMonthly = allowMonthly;
    }

    public int getSizetype() {
        return this.sizetype;
    }

    public void setSizetype(int sizetype) {
        this.sizetype = sizetype;
    }

    public boolean get_le() {
        return this._le;
    }

    public void set_le(boolean _le) {
        this._le = _le;
    }

    public boolean get_ss() {
        return this._ss;
    }

    public void set_ss(boolean _ss) {
        this._ss = _ss;
    }

    public boolean get_mm() {
        return this._mm;
    }

    public void set_mm(boolean _mm) {
        this._mm = _mm;
    }

    public boolean get_gg() {
        return this._gg;
    }

    public void set_gg(boolean _gg) {
        this._gg = _gg;
    }

    public boolean get_ff() {
        return this._ff;
    }

    public void set_ff(boolean _ff) {
        this._ff = _ff;
    }

    public boolean getAdvertRead() {
        return this.advertRead;
    }

    public void setAdvertRead(boolean advertRead) {
        this.advertRead = advertRead;
    }

    public int getBuytype() {
        return this.buytype;
    }

    public void setBuytype(int buytype) {
        this.buytype = buytype;
    }

    public boolean getAllowVoucher() {
        return this.allowVoucher;
    }

    public void setAllowVoucher(boolean allowVoucher) {
        this.allowVoucher = allowVoucher;
    }

    public long getExpired() {
        return this.expired;
    }

    public void setExpired(long expired) {
        this.expired = expired;
    }

    public int getSubscript() {
        return this.subscript;
    }

    public void setSubscript(int subscript) {
        this.subscript = subscript;
    }

    public String getEnSource() {
        return this.enSource;
    }

    public void setEnSource(String enSource) {
        this.enSource = enSource;
    }

    public int getBookState() {
        return this.bookState;
    }

    public void setBookState(int bookState) {
        this.bookState = bookState;
    }

    public int getBookType() {
        return this.bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public boolean getIsSerial() {
        return this.isSerial;
    }

    public void setIsSerial(boolean isSerial) {
        this.isSerial = isSerial;
    }

    public String getBookId() {
        return this.book_id;
    }

    public String getTocId() {
        return this.toc_id;
    }

    public void setTocId(String tocId) {
        this.toc_id = tocId;
    }

    public boolean isTop() {
        return this.is_top;
    }

    public void setTop(boolean top) {
        this.is_top = top;
    }

    public boolean isUnread() {
        return this.is_unread;
    }

    public void setUnread(boolean unread) {
        this.is_unread = unread;
    }

    public boolean isFeeding() {
        return this.feeding;
    }

    public boolean isAllowMonthly() {
        return this.allowMonthly;
    }

    public boolean is_ff() {
        return this._ff;
    }

    public boolean is_mm() {
        return this._mm;
    }

    public boolean is_gg() {
        return this._gg;
    }

    /** The cover's full image url, as the other book models build it. */
    public String getFullCover() {
        return ApiService.staticsImageBase + this.cover + "-coverxxl";
    }

    /** The shelf row's line: when the book was updated and its latest chapter. */
    public String buildDesc() {
        return String.format("%s:%s", DateTimeUtil.formatRelativeTime(this.updated), this.last_chapter);
    }

}
