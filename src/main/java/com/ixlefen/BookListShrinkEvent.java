package com.ixlefen;

/**
 * Posted when a topic's book list is shrunk (type 1) or asked for in full (type 3).
 */
public class BookListShrinkEvent {
    public final int type;

    public BookListShrinkEvent(int type) {
        this.type = type;
    }
}
