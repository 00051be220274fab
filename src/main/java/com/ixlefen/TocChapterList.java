/*
 * Holds the book, the chosen table-of-contents summary and a read mode for one book, and loads the
 * matching toc. selectToc reads the read record by book id on shelved books, so setBookInfo must
 * come first, and loadToc needs both bookInfo and selectedToc to be set. Loading reads stored data
 * on a worker thread, falls back to the given TocSource, and reports the outcome through the
 * main-thread handler. createReadRecord turns the current state into a TocSource that carries the
 * selected toc id.
 */
package com.ixlefen;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.Toc;
import com.sollalix.zhuishushenqi.model.TocSummary;

import java.util.List;

public class TocChapterList {

    public BookInfo bookInfo;

    public TocSummary selectedToc;

    public Handler mainHandler;

    /**
     * -1 means unset; selectToc and updateReadMode replace it.
     */
    public int readMode = -1;

    /**
     * Supplies isOnShelf, which decides whether the read record is consulted and which default
     * read mode applies.
     */
    public BookShelfHelper host;

    public TocChapterList(BookShelfHelper help) {
        host = help;
        // Bound to the main looper, so loadToc's result callbacks run on the UI thread whatever
        // thread built this object.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static TocChapterList create(BookShelfHelper help) {
        return new TocChapterList(help);
    }

    // Prefers the toc of the read record, then the "zhuishuvip" source, then the first entry.
    public void selectToc(List<TocSummary> tocs) {
        // tocs must be non-empty, since get(0) is the final fallback. updateReadMode runs on the
        // zhuishuvip choice and on that fallback; the record's toc leaves readMode as set here.
        if (host.isOnShelf()) {
            // Stays empty without a record, so the first loop then matches nothing.
            String tocId = "";
            BookReadRecord record = BookReadRecordHelper.getInstance().get(bookInfo.getId());
            if (record != null) {
                // This mode survives a fallback to the first entry, because updateReadMode keeps
                // any value other than -1 for shelved books.
                readMode = record.getReadMode();
                tocId = record.getTocId();
            }
            for (TocSummary sum : tocs) {
                if (!TextUtils.isEmpty(tocId) && sum != null && tocId.equals(sum.get_id())) {
                    selectedToc = sum;
                    return;
                }
            }
            for (TocSummary sum : tocs) {
                if (sum != null && "zhuishuvip".equals(sum.getSource())) {
                    selectedToc = sum;
                    updateReadMode();
                    return;
                }
            }
            selectedToc = tocs.get(0);
        } else {
            for (TocSummary sum : tocs) {
                if (sum != null && "zhuishuvip".equals(sum.getSource())) {
                    selectedToc = sum;
                    updateReadMode();
                    return;
                }
            }
            selectedToc = tocs.get(0);
        }
        // Reached only after a first-entry fallback. Example: a book not on the shelf whose first
        // entry has another source ends with read mode 5.
        updateReadMode();
    }

    public BookInfo getBookInfo() {
        return bookInfo;
    }

    // Loads the toc on a background thread and reports the result on the main thread.
    public void loadToc(final TocSource d, final Callback2 load) {
        if (load != null) {
            load.onStart();
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Looks up the stored toc by book id, selected toc id and the key "newtoc";
                // selectedToc must not be null at this point.
                Toc toc = (Toc) StorageUtils.loadChapterObject(bookInfo.getId(), selectedToc.get_id(), "newtoc");
                if (toc == null) {
                    if (d != null) {
                        toc = d.getToc();
                    }
                } else {
                    // Chapter hosts are saved from the stored toc before it may be replaced below.
                    DistributeChapterManager.getInstance().saveChapterHosts(toc);
                    BookReadRecord bind = BookReadRecordHelper.getInstance().get(bookInfo.getId());
                    // An unread record takes the source's toc instead; with no source, the stored
                    // toc is kept.
                    if (bind != null && bind.isUnread()) {
                        if (d != null) {
                            toc = d.getToc();
                        }
                    }
                }
                final Toc foc = toc;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (load != null) {
                            // Also reached when the source returns null in place of a stored toc,
                            // or when there is no source and nothing is stored.
                            if (foc == null) {
                                load.onNoToc();
                            } else {
                                load.onLoaded(foc);
                            }
                        }
                    }
                });
            }
        });
        thread.start();
    }

    public String getSelectedTocId() {
        return selectedToc != null ? selectedToc.get_id() : "";
    }

    public TocSummary getSelectedToc() {
        return selectedToc;
    }

    public TocSource createReadRecord() {
        TocSource read = null;
        // bookInfo must be set before this call, since its id is read here.
        BookReadRecord record = BookReadRecordHelper.getInstance().get(bookInfo.getId());
        if (record != null) {
            read = new TocSource(record);
        } else {
            if (bookInfo != null) {
                read = new TocSource(bookInfo, readMode);
            }
        }
        if (read != null && selectedToc != null) {
            // Only the toc id is set; the other two arguments are passed empty.
            read.setToc(selectedToc.get_id(), "", "");
        }
        return read;
    }

    public void setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }


    public final void updateReadMode() {
        // Example: a shelved book whose readMode is still -1 and whose toc has another source gets
        // 10; a book that is not shelved gets 5.
        if (selectedToc != null && "zhuishuvip".equals(selectedToc.getSource())) {
            readMode = 9;
        } else if (host.isOnShelf()) {
            readMode = readMode != -1 ? readMode : 10;
        } else {
            readMode = 5;
        }
    }


    /**
     * Callbacks for loadToc. onStart runs on the calling thread before the worker starts; onNoToc
     * and onLoaded run on the main thread.
     */
    public static interface Callback2 {
        void onNoToc();

        void onStart();

        void onLoaded(Toc toc);
    }

}
