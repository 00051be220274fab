/*
 * Holds a ReaderIntentBookInfo together with an int index, both set once in the constructor; only
 * the book info has a getter.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;

public class BookIntentHolder {
    public ReaderIntentBookInfo bookInfo;
    public int index;

    public BookIntentHolder(ReaderIntentBookInfo bookInfo, int index) {
        this.bookInfo = bookInfo;
        this.index = index;
    }

    public ReaderIntentBookInfo getBookInfo() {
        return bookInfo;
    }
}
