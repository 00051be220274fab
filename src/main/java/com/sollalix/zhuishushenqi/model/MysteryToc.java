/*
 * Holds a table of contents' _id and a book string; this is the type MysteryBookRoot pairs with a
 * MysteryBook.
 */
package com.sollalix.zhuishushenqi.model;

public class MysteryToc {
    private String book;
    private String _id;

    public String getBook() {
        return this.book;
    }

    public String get_id() {
        return this._id;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public void set_id(String id) {
        this._id = id;
    }
}
