/*
 * Holds what audio playback needs to know about one book. It wraps a BookInfo and a toc id given
 * at construction, while file name, path, offset and the local flag are filled in later through
 * setters. Id and title are read through the BookInfo and fall back to an empty string when it is
 * null, so these two getters never return null on that account.
 */
package com.android.zhuishushenqi.module.audio.model;

import com.sollalix.zhuishushenqi.model.BookInfo;
import com.ixlefen.SourceType;

public class AudioBookInfo {
    private String fileName;
    private String filePath;
    private boolean isLocalBook;
    /**
     * Starts at 0 until setOffset is called, and no range check is applied to it.
     */
    private long offset;
    private BookInfo bookInfo;
    private String tocId;

    public AudioBookInfo(BookInfo book, String tocId) {
        this.bookInfo = book;
        this.tocId = tocId;
    }

    public String getBookId() {
        return bookInfo != null ? bookInfo.getId() : "";
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    public String getBookTitle() {
        return bookInfo != null ? bookInfo.getTitle() : "";
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getOffset() {
        return offset;
    }

    public String getTocId() {
        return tocId;
    }

    public boolean isLocalBook() {
        return isLocalBook;
    }

    public boolean isIxleFenBook() {
        // False when bookInfo is null. Otherwise the constant is compared against getEnSource with
        // the constant on the left, so a null source gives false rather than throwing.
        return bookInfo != null && SourceType.IXLEFEN.equals(bookInfo.getEnSource());
    }

    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setLocalBook(boolean isLocalBook) {
        this.isLocalBook = isLocalBook;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setTocId(String tocId) {
        this.tocId = tocId;
    }
}
