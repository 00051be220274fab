package com.ixlefen;

import java.util.List;

/** The shelf's batch edit: the user asked to delete the selected books, or the deletion finished. */
public class BookShelfDeleteEvent {
    public final boolean finished;
    private final List<BookShelfItem> books;

    public BookShelfDeleteEvent(List<BookShelfItem> books) {
        this.books = books;
        this.finished = false;
    }

    /** The deletion ended; finished tells whether it went through. */
    public BookShelfDeleteEvent(boolean finished) {
        this.books = null;
        this.finished = finished;
    }

    public List<BookShelfItem> getBooks() {
        return books;
    }
}
