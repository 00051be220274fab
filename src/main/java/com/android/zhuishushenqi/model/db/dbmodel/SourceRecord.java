package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * The source chosen for a book.
 */
public class SourceRecord {

    public String bookId;
    public String source;
    public String sourceId;
    public String sogouMd;

    public SourceRecord() {
    }

    public SourceRecord(String bookId, String source, String sourceId, String sogouMd) {
        this.bookId = bookId;
        this.source = source;
        this.sourceId = sourceId;
        this.sogouMd = sogouMd;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceId() {
        return this.sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSogouMd() {
        return this.sogouMd;
    }

    public void setSogouMd(String sogouMd) {
        this.sogouMd = sogouMd;
    }

}
