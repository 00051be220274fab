package com.ixlefen;

import android.app.Activity;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.ChapterLink;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderOtherIntentParam;

/**
 * Opens the book a book page shows in the reader: from the start, to continue reading, or with a
 * chapter source chosen from the table of contents. The book is added to the reading state first.
 */
public class BookDataRefresher implements TocCallback {
    private final BookShelfHelper shelf;
    private final BookInfoParams params;
    private BookInfo bookInfo;

    public BookDataRefresher(BookShelfHelper shelf, BookInfoParams params) {
        this.shelf = shelf;
        this.params = params;
    }

    public static BookDataRefresher create(BookShelfHelper shelf, BookInfoParams params) {
        return new BookDataRefresher(shelf, params);
    }

    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    /**
     * A chapter picked in the table of contents: a book on the shelf is set to that chapter of the
     * chosen source, so the reader opens there.
     */
    public void selectTocItem(TocChapterList toc, BookShelfHelper shelfState, ChapterLink tocItem) {
        BookReadRecord record = BookReadRecordHelper.getInstance().get(shelfState.getBookId());
        if (record == null || tocItem == null) {
            return;
        }
        if (toc.getSelectedTocId() != null) {
            record.setToc_id(toc.getSelectedTocId());
        }
        record.tocIndex = tocItem.getOrder();
        BookReadRecordHelper.getInstance().update(record);
    }

    /** Opens the reader; fromToc when the table of contents asked for it. */
    public void openReader(boolean fromToc) {
        open(false);
    }

    /** Opens the reader where the user left off. */
    public void openReaderContinue(boolean fromToc, boolean continueRead) {
        open(continueRead);
    }

    /**
     * DownloadHelper calls this on the download click once the book info is in. Nothing here
     * downloads chapters itself: it opens the reader, which has the download menu.
     */
    @Override
    public void onReady() {
        open(false);
    }

    public void execute(boolean fromToc) {
        openReader(fromToc);
    }

    private void open(boolean continueRead) {
        Activity activity = shelf == null ? null : shelf.activity;
        if (activity == null || activity.isFinishing() || bookInfo == null) {
            return;
        }
        AdStateHolder.getInstance().setBookInfo(bookInfo);
        ReaderManager.getInstance().setBookInfo(bookInfo);
        ReaderOtherIntentParam param = new ReaderOtherIntentParam.Builder()
                .fromBookDetailContinueRead(continueRead)
                .build();
        ReaderLauncher.with(activity, param).open(bookInfo);
    }
}
