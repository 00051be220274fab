package com.android.zhuishushenqi.model.db.dbmodel;

import java.util.Date;

/**
 * A shelf change not yet synced: the book, the user, the kind of change and when it was made.
 */
public class BookSyncRecord {

    public String bookId;
    public String userId;
    public int type;
    public Date updated;

    public BookSyncRecord() {
    }

    public BookSyncRecord(String bookId, String userId, int type, Date updated) {
        this.bookId = bookId;
        this.userId = userId;
        this.type = type;
        this.updated = updated;
    }

    public String getBookId() {
        return this.bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Date getUpdated() {
        return this.updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

}
