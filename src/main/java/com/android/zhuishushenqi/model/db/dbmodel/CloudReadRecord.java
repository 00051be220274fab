/*
 * Holds a book's reading position: the book id, the table of contents it is read from, the current
 * chapter title, a chapter order, a word offset and an update time string. CloudReadRecordDao
 * stores one row per bookId. It fills these fields through the full constructor or the setters.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

public class CloudReadRecord {
    private String tocId;
    private String bookId;
    private String tocName;
    private String readTitle; //当前阅读title
    /**
     * The -1 default is kept only when the no-argument constructor is used; the full constructor
     * and setBookOrder overwrite it. wordIndex likewise starts at 0 only under that constructor.
     */
    private int bookOrder = -1; //books 序号
    private int wordIndex = 0; //章节便宜词语index
    private String upDateTime;

    /**
     * Prints every field for logging, with strings quoted and the two ints unquoted. A null string
     * appears as 'null'.
     */
    @Override
    public String toString() {
        return "CloudReadRecord{" +
                "tocId='" + tocId + '\'' +
                ", bookId='" + bookId + '\'' +
                ", tocName='" + tocName + '\'' +
                ", readTitle='" + readTitle + '\'' +
                ", bookOrder=" + bookOrder +
                ", wordIndex=" + wordIndex +
                ", upDateTime='" + upDateTime + '\'' +
                '}';
    }

    /**
     * Argument order matches the DAO's column order, and readEntity relies on that when it passes
     * cursor columns straight through.
     */
    public CloudReadRecord(String tocId, String bookId, String tocName, String readTitle, int bookOrder, int wordIndex, String upDateTime) {
        this.tocId = tocId;
        this.bookId = bookId;
        this.tocName = tocName;
        this.readTitle = readTitle;
        this.bookOrder = bookOrder;
        this.wordIndex = wordIndex;
        this.upDateTime = upDateTime;
    }

    public CloudReadRecord() {
    }

    public String getBookId() {
        return bookId;
    }

    public int getBookOrder() {
        return bookOrder;
    }

    public String getReadTitle() {
        return readTitle;
    }

    public String getTocId() {
        return tocId;
    }

    public String getTocName() {
        return tocName;
    }

    public String getUpDateTime() {
        return upDateTime;
    }

    public int getWordIndex() {
        return wordIndex;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookOrder(int bookOrder) {
        this.bookOrder = bookOrder;
    }

    public void setReadTitle(String readTitle) {
        this.readTitle = readTitle;
    }

    public void setTocId(String tocId) {
        this.tocId = tocId;
    }

    public void setTocName(String tocName) {
        this.tocName = tocName;
    }

    public void setUpDateTime(String upDateTime) {
        this.upDateTime = upDateTime;
    }

    public void setWordIndex(int wordIndex) {
        this.wordIndex = wordIndex;
    }
}
