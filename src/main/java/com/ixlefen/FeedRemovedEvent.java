package com.ixlefen;

/** A book was removed from the followed-books feed. */
public class FeedRemovedEvent {
    public String bookId;

    public FeedRemovedEvent(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }
}
