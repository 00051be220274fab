package com.ixlefen;

import android.content.Context;
import android.content.Intent;

import com.android.zhuishushenqi.model.db.dbhelper.BookDlRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookDlRecord;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.module.bookcache.BookBatchDownloadService;

/**
 * Starts, pauses and resumes caching a book's chapters. The shelf draws the book's cover from
 * its download record: status 1 pending, 2 downloading, 3 paused. The chapters themselves are
 * fetched by the batch download service.
 */
public class CoverDownloadManager {

    /** Caches the whole book. */
    public void download(BookReadRecord record) {
        if (record != null) {
            download(record.getBookId(), 0, record.getChapterCount());
        }
    }

    /** Caches count chapters of the book from chapter start. */
    public void download(String bookId, int start, int count) {
        BookDlRecord record = BookDlRecordHelper.getInstance().get(bookId);
        if (record == null) {
            record = new BookDlRecord(bookId, 0, count, 1);
        } else {
            record.setTotal(count);
            record.setStatus(1);
        }
        BookDlRecordHelper.getInstance().save(record);
        startService(bookId, start, count);
    }

    public void startBatchDownload(String bookId, int start, int count) {
        download(bookId, start, count);
    }

    public static void pauseDownload(String bookId) {
        BookDlRecord record = BookDlRecordHelper.getInstance().get(bookId);
        if (record != null) {
            record.setStatus(3);
            BookDlRecordHelper.getInstance().save(record);
        }
    }

    public static void resumeDownload(String bookId) {
        BookDlRecord record = BookDlRecordHelper.getInstance().get(bookId);
        if (record != null) {
            record.setStatus(1);
            BookDlRecordHelper.getInstance().save(record);
            startService(bookId, record.getProgress(), record.getTotal());
        }
    }

    /** pauseDownload, as the grid shelf names it. */
    public static void pause(String bookId) {
        pauseDownload(bookId);
    }

    /** resumeDownload, as the grid shelf names it. */
    public static void resume(String bookId) {
        resumeDownload(bookId);
    }

    private static void startService(String bookId, int start, int count) {
        Context context = GlobalConfig.getInstance().getContext();
        Intent intent = new Intent(context, BookBatchDownloadService.class);
        intent.putExtra("book_id", bookId);
        intent.putExtra("start", start);
        intent.putExtra("count", count);
        context.startService(intent);
    }
}
