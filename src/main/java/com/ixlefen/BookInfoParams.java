package com.ixlefen;

import android.app.Activity;
import android.content.Intent;

import com.sollalix.zhuishushenqi.model.BookInfo;
import com.talvavan.analysis.sensors.model.base.BookInfoDecorator;

/**
 * What a book page was opened with: the book's id, whether it came from a search result (and
 * from which position), and the book's report data, filled in once the book is loaded.
 */
public class BookInfoParams {
    public String bookId;
    public boolean fromSearch;
    public int searchIndex = -1;
    public BookInfoDecorator bookInfoDecorator;

    public static BookInfoParams fromIntent(Intent intent) {
        BookInfoParams params = new BookInfoParams();
        if (intent != null) {
            params.bookId = intent.getStringExtra("book_id");
            params.fromSearch = intent.getBooleanExtra("from_search_to_bookdetail", false);
            params.searchIndex = intent.getIntExtra("extra_search_to_book_info_index", -1);
        }
        params.bookInfoDecorator = new BookInfoDecorator(SensorsBookInfoHelper.getBookInfo(params.bookId));
        return params;
    }

    public String getBookId() {
        return bookId;
    }

    /** The book's report data: id, name, and whether it is a VIP, free or finished book. */
    public void setBookInfo(String id, String title, Boolean vipBook, Boolean freeBook, Boolean finishBook) {
        bookInfoDecorator.fillBookData(id, title, vipBook, freeBook, finishBook);
    }

    /** The page loaded its book: its report data follow the book. */
    public void onBookInfoLoaded(BookInfo bookInfo, Activity activity, String subId) {
        if (bookInfo == null) {
            return;
        }
        bookInfoDecorator.fillBookData(bookInfo.getId(), bookInfo.getTitle(), bookInfo.isAllowMonthly(),
                bookInfo.isAllowFree(), !bookInfo.isSerial(), bookInfo.getContentType());
    }
}
