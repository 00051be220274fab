package com.ixlefen;

/**
 * Posted on the community bus when a topic's expanded book list is shrunk.
 */
public class BookListShrinkEvent {
    public final int type;

    public BookListShrinkEvent(int type) {
        this.type = type;
    }
}
