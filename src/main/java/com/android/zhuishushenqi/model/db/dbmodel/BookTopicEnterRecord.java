package com.android.zhuishushenqi.model.db.dbmodel;

/**
 * How many posts a book's community had when the user last entered it.
 */
public class BookTopicEnterRecord {

    public String book_id;
    public int visitCount;

    public BookTopicEnterRecord() {
    }

    public BookTopicEnterRecord(String book_id, int visitCount) {
        this.book_id = book_id;
        this.visitCount = visitCount;
    }

    public String getBook_id() {
        return this.book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public int getVisitCount() {
        return this.visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }

    public BookTopicEnterRecord(String book_id) {
        this.book_id = book_id;
    }

}
