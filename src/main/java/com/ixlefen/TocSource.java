package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.sollalix.zhuishushenqi.httputils.HttpRequestBody;
import com.sollalix.zhuishushenqi.model.BookInfo;
import com.sollalix.zhuishushenqi.model.Toc;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The book and table a table-of-contents request is for, taken from the read record or from the
 * book's details. getToc asks the server and waits for the answer, so it runs off the main thread.
 */
public class TocSource {
    public final String bookId;
    public final int readMode;
    public String tocId = "";
    public String host = "";
    public String tocName = "";

    public TocSource(BookReadRecord record) {
        this.bookId = record.getBookId();
        this.readMode = record.getReadMode();
    }

    public TocSource(BookInfo bookInfo, int readMode) {
        this.bookId = bookInfo.getId();
        this.readMode = readMode;
    }

    public void setToc(String tocId, String host, String tocName) {
        this.tocId = tocId;
        this.host = host;
        this.tocName = tocName;
    }

    /** The table with its chapters, or null when the request fails or takes over 15 seconds. */
    public Toc getToc() {
        final Toc[] result = new Toc[1];
        final CountDownLatch latch = new CountDownLatch(1);
        boolean byBook = readMode == 5;
        ChapterApi.getInstance().getToc(bookId, byBook ? bookId : tocId, false, false, byBook,
                HttpRequestBody.HttpUiThread.ISBACKGROUND, new ResponseCallback<Toc>() {
                    @Override
                    public void onSuccess(Toc toc) {
                        result[0] = toc;
                        latch.countDown();
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        latch.countDown();
                    }
                });
        try {
            latch.await(15, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result[0];
    }
}
