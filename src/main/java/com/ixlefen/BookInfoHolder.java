/*
 * Wraps a single mutable BookInfo reference behind a constructor and a getter.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.BookInfo;

public class BookInfoHolder {
    public BookInfo bookInfo;

    public BookInfoHolder(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    public BookInfo getBookInfo() {
        return this.bookInfo;
    }
}
