package com.ixlefen;

/** A book's cache download changed state: the book and its new download status. */
public class ErrorCodeException {
    private final String bookId;
    private final int status;

    public ErrorCodeException(String bookId, int status) {
        this.bookId = bookId;
        this.status = status;
    }

    public String getBookId() {
        return bookId;
    }

    public int getStatus() {
        return status;
    }
}
