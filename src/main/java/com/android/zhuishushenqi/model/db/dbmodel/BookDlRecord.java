package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * Download state of one shelf book: chapters done of the total and the download status.
 */
public class BookDlRecord {

    public String bookId;
    public int progress;
    public int total;
    public int status;

    public BookDlRecord() {
    }

    public BookDlRecord(String bookId, int progress, int total, int status) {
        this.bookId = bookId;
        this.progress = progress;
        this.total = total;
        this.status = status;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getProgress() {
        return this.progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
