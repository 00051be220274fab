package com.ixlefen;

/** A book was taken off the shelf (its read record marked deleted). */
public class BookRemovedEvent {
    private final String bookId;

    public BookRemovedEvent(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }
}
