package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * A book list that a user has collected.
 */
public class BookListRecord {

    public String userId;
    public String booklistId;

    public BookListRecord() {
    }

    public BookListRecord(String userId, String booklistId) {
        this.userId = userId;
        this.booklistId = booklistId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBooklistId() {
        return this.booklistId;
    }

    public void setBooklistId(String booklistId) {
        this.booklistId = booklistId;
    }

}
