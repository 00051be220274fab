/*
 * Holds a visited book's id and a flag for whether it has a group. BookVisitRecordDao saves and
 * loads both fields through these constructors and accessors.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

public class BookVisitRecord {
    private String   bookId;
    private boolean hasGroup;

    public BookVisitRecord(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }

    /**
     * Returns the same value as hasGroup(). The DAO calls this getter when binding.
     */
    public boolean getHasGroup() {
        return hasGroup;
    }

    public boolean hasGroup() {
        return hasGroup;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setHasGroup(boolean hasGroup) {
        this.hasGroup = hasGroup;
    }

    public BookVisitRecord() {
    }

    public BookVisitRecord(String bookId, boolean hasGroup) {
        this.bookId = bookId;
        this.hasGroup = hasGroup;
    }
}
