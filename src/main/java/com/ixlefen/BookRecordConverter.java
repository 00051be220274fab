package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;

/**
 * The book a reader or player screen opens with, from a shelf record or a fetched book.
 */
public class BookRecordConverter {

    public static ReaderIntentBookInfo convert(BookReadRecord record) {
        ReaderIntentBookInfo info = new ReaderIntentBookInfo();
        info.bookId = record.getBook_id();
        info.bookTitle = record.getTitle();
        info.author = record.getAuthor();
        info.coverUrl = record.getCover();
        info.bookChapterCount = record.getChapterCount();
        info.contentType = record.getContentType();
        info.majorCate = record.getMajorCate();
        info.lastChapter = record.getLast_chapter();
        return info;
    }

    public static ReaderIntentBookInfo toReaderIntentBookInfo(BookInfo book) {
        ReaderIntentBookInfo info = new ReaderIntentBookInfo();
        info.bookId = book.getId();
        info.bookTitle = book.getTitle();
        info.author = book.getAuthor();
        info.coverUrl = book.getCover();
        info.bookChapterCount = book.getChaptersCount();
        info.bookIsMonthly = book.isAllowMonthly();
        info.allowFree = book.isAllowFree();
        info.isSerial = book.isSerial();
        info.contentType = book.getContentType();
        info.majorCate = book.getMajorCate();
        info.minorCate = book.getMinorCate();
        return info;
    }
}
