/*
 * Holds a bookListId and a data string, both public fields with plain accessors, on top of
 * whatever BookListResultRoot supplies.
 */
package com.sollalix.zhuishushenqi.model.BookList;

public class AddBookListResult extends BookListResultRoot {
    public String bookListId;

    public String getBookListId() {
        return bookListId;
    }

    public void setBookListId(String bookListId) {
        this.bookListId = bookListId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String data;
}
