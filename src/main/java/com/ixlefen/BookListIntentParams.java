/*
 * Reads the book-list id, title and jump source from a launching Intent once, at construction. It
 * exposes them together with a flag that callers set themselves.
 */
package com.ixlefen;

import android.content.Intent;
import android.text.TextUtils;

public class BookListIntentParams {
    public Intent intent;
    public String bookListId;
    public String bookListTitle;
    /**
     * Not read from the intent; stays false until setFlagged is called.
     */
    public boolean flagged;

    /**
     * True when the id extra is missing or empty; computed once in parseIntent and afterwards
     * changed only through its setter.
     */
    public boolean bookListIdEmpty;

    public int jumpFrom;

    public BookListIntentParams(Intent intent) {
        this.intent = intent;
        parseIntent();
    }

    public static BookListIntentParams fromIntent(Intent intent) {
        return new BookListIntentParams(intent);
    }

    public int getJumpFrom() {
        return jumpFrom;
    }

    public final void parseIntent() {
        bookListId = intent.getStringExtra("book_list_id");
        bookListTitle = intent.getStringExtra("book_list_title");
        bookListIdEmpty = TextUtils.isEmpty(bookListId);
        // Falls back to 0 when the intent has no jump-source extra.
        jumpFrom = intent.getIntExtra("book_list_jump_from", 0);
    }

    public boolean isBookListIdEmpty() {
        return bookListIdEmpty;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setBookListIdEmpty(boolean bookListIdEmpty) {
        this.bookListIdEmpty = bookListIdEmpty;
    }

    public void setJumpFrom(int jumpFrom) {
        this.jumpFrom = jumpFrom;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }
}
