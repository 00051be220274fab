/*
 * Carries a book id with a flag that is true for an add and false for a delete; toString prints
 * both fields for logging.
 */
package com.ixlefen;

import androidx.annotation.NonNull;

public class AddOrDeleteBookEvent {

    public String bookId;
    public boolean isAdd;

    public AddOrDeleteBookEvent(String bookId, boolean isAdd) {
        this.bookId = bookId;
        this.isAdd = isAdd;
    }

    @NonNull
    @Override
    public String toString() {
        return "AddOrDeleteBookEvent{" +
                "bookId='" + bookId + '\'' +
                ", isAdd=" + isAdd +
                '}';
    }
}
