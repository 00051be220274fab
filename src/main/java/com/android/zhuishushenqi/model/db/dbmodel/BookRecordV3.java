package com.android.zhuishushenqi.model.db.dbmodel;

import java.util.Date;

/**
 * Sync state of one shelf book for the v3 shelf: its owner, update times and record type.
 */
public class BookRecordV3 {

    public String bookId;
    public String userId;
    public Date updated;
    public Date recordUpdated;
    public String type;
    public Date modifyTime;

    public BookRecordV3() {
    }

    public BookRecordV3(String bookId, String userId, Date updated, Date recordUpdated, String type, Date modifyTime) {
        this.bookId = bookId;
        this.userId = userId;
        this.updated = updated;
        this.recordUpdated = recordUpdated;
        this.type = type;
        this.modifyTime = modifyTime;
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

    public Date getUpdated() {
        return this.updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    public Date getRecordUpdated() {
        return this.recordUpdated;
    }

    public void setRecordUpdated(Date recordUpdated) {
        this.recordUpdated = recordUpdated;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Date getModifyTime() {
        return this.modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

}
