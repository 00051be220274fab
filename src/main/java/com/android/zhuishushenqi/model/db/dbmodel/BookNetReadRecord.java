/*
 * Holds one book's online reading state: identity and display text (id, name, cover, author,
 * resource), chapter progress, the position inside a page, the unRead and isTop flags, and two
 * timestamps. BookNetReadRecordDao fills it through the full constructor or the setters and reads
 * it through the getters. The fields are also public, so callers can bypass the accessors.
 * buildDesc and getFullCover derive display strings from the stored fields.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.ixlefen.DateTimeUtil;

public class BookNetReadRecord {
    public String author;
    public String bookCover;
    public String bookId;
    public String bookName;
    public String bookResource;
    public int chapterIndex;
    public boolean isTop;
    public String lastChapter;
    public String lastChapterUrl;
    public int lastChapterIndex;
    public long lastReadTime;
    public int readMode;
    public int pagePosition;
    public int paragraphPosition;
    public int stringOffset;
    public String searchUrl;
    public long updated;
    public boolean unRead;

    public BookNetReadRecord() {
        // These are the defaults for a record built empty: readMode 15 and both flags false.
        // Numeric fields not listed stay 0 and strings stay null.
        this.readMode = 15;
        this.unRead = false;
        this.isTop = false;
    }

    public BookNetReadRecord(String bookId, String bookName, String bookCover, String bookResource, int chapterIndex, String lastChapter, int lastChapterIndex, String author, String searchUrl, long updated, int readMode, int pagePosition, int paragraphPosition, int stringOffset, boolean unRead, boolean isTop, long lastReadTime, String lastChapterUrl) {
        // The defaults are assigned first and then overwritten by the parameters below, so in this
        // constructor the argument values always win.
        this.readMode = 15;
        this.unRead = false;
        this.isTop = false;
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookCover = bookCover;
        this.bookResource = bookResource;
        this.chapterIndex = chapterIndex;
        this.lastChapter = lastChapter;
        this.lastChapterIndex = lastChapterIndex;
        this.author = author;
        this.searchUrl = searchUrl;
        this.updated = updated;
        this.readMode = readMode;
        this.pagePosition = pagePosition;
        this.paragraphPosition = paragraphPosition;
        this.stringOffset = stringOffset;
        this.unRead = unRead;
        this.isTop = isTop;
        this.lastReadTime = lastReadTime;
        this.lastChapterUrl = lastChapterUrl;
    }

    public String buildDesc() {
        // Joins the relative form of updated and lastChapter with a colon. A null lastChapter is
        // printed as the text null after the colon.
        return String.format("%s:%s", DateTimeUtil.formatRelativeTime(getUpdated()), this.lastChapter);
    }

    public String getAuthor() {
        return this.author;
    }

    public String getBookCover() {
        return this.bookCover;
    }

    public String getBookId() {
        return this.bookId;
    }

    public String getBookName() {
        return this.bookName;
    }

    public String getBookResource() {
        return this.bookResource;
    }

    public int getChapterIndex() {
        return this.chapterIndex;
    }

    public String getFullCover() {
        // Builds the cover address by appending bookCover and the fixed suffix -coverxxl to
        // ApiService.staticsImageBase. A null bookCover puts the text null in the middle of the
        // result.
        return ApiService.staticsImageBase + getBookCover() + "-coverxxl";
    }

    /**
     * getIsTop and isTop return the same field, and setIsTop and setTop both write it, so either
     * pair may be used; the dao uses getIsTop and setIsTop.
     */
    public boolean getIsTop() {
        return this.isTop;
    }

    public String getLastChapter() {
        return this.lastChapter;
    }

    public int getLastChapterIndex() {
        return this.lastChapterIndex;
    }

    public String getLastChapterUrl() {
        return this.lastChapterUrl;
    }

    public long getLastReadTime() {
        return this.lastReadTime;
    }

    public int getPagePosition() {
        return this.pagePosition;
    }

    public int getParagraphPosition() {
        return this.paragraphPosition;
    }

    public int getReadMode() {
        return this.readMode;
    }

    public String getSearchUrl() {
        return this.searchUrl;
    }

    public int getStringOffset() {
        return this.stringOffset;
    }

    /**
     * getUnRead and isUnRead return the same field; the dao reads it through getUnRead.
     */
    public boolean getUnRead() {
        return this.unRead;
    }

    public long getUpdated() {
        return this.updated;
    }

    public boolean isTop() {
        return this.isTop;
    }

    public boolean isUnRead() {
        return this.unRead;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setBookResource(String bookResource) {
        this.bookResource = bookResource;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public void setLastChapterIndex(int lastChapterIndex) {
        this.lastChapterIndex = lastChapterIndex;
    }

    public void setLastChapterUrl(String lastChapterUrl) {
        this.lastChapterUrl = lastChapterUrl;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    public void setParagraphPosition(int paragraphPosition) {
        this.paragraphPosition = paragraphPosition;
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public void setStringOffset(int stringOffset) {
        this.stringOffset = stringOffset;
    }

    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    public void setUnRead(boolean unRead) {
        this.unRead = unRead;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }
}
