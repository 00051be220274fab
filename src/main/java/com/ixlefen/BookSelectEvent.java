package com.ixlefen;

/** Posted when a book is picked in the book search of a book help post. */
public class BookSelectEvent {

    public final String bookId;

    public BookSelectEvent(String bookId) {
        this.bookId = bookId;
    }
}
