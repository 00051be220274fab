/*
 * Plain holder for two text ids, a chapter title and two int indexes, each with a getter and
 * setter; MixTocRecordDao persists it to the MixTocRecords table.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

@Deprecated
public class MixTocRecord {

    private String tocId;
    private String bookId;
    private String chapterTitle;
    /**
     * Starts at -1 with the no-argument constructor, while charIndex starts at 0; these defaults
     * are what gets stored if the setters are never called.
     */
    private int chapterIndex = -1;
    private int charIndex = 0;

    public MixTocRecord() {
    }

    public MixTocRecord(String tocId, String bookId, String chapterTitle, int chapterIndex, int charIndex) {
        this.tocId = tocId;
        this.bookId = bookId;
        this.chapterTitle = chapterTitle;
        this.chapterIndex = chapterIndex;
        this.charIndex = charIndex;

    }

    public String getBookId() {
        return bookId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public int getCharIndex() {
        return charIndex;
    }

    public String getTocId() {
        return tocId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public void setCharIndex(int charIndex) {
        this.charIndex = charIndex;
    }

    public void setTocId(String tocId) {
        this.tocId = tocId;
    }
}
