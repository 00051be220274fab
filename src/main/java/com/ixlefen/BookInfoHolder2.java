/*
 * Holds one ReaderIntentBookInfo, set at construction and read back through getBookInfo or the
 * public field.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;

public class BookInfoHolder2 {
    public ReaderIntentBookInfo bookInfo;

    public BookInfoHolder2(ReaderIntentBookInfo readerIntentBookInfo) {
        this.bookInfo = readerIntentBookInfo;
    }

    public ReaderIntentBookInfo getBookInfo() {
        return this.bookInfo;
    }
}
