package com.ixlefen;

/** A book was added to (isAdd) or removed from the shelf outside the shelf page. */
public class BookShelfEvent {
    public final String bookId;
    public final boolean isAdd;

    public BookShelfEvent(String bookId, boolean isAdd) {
        this.bookId = bookId;
        this.isAdd = isAdd;
    }
}
