package com.ixlefen;

/** Base of the bus events that carry one book id. */
public class MessageException {
    private final String bookId;

    public MessageException(String bookId) {
        this.bookId = bookId;
    }

    public String getBookId() {
        return bookId;
    }
}
