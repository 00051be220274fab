/*
 * Collects a source, a chapter config, a callback, settings and book info, and execute signals
 * readiness through the callback once the host activity is alive and the needed parts are set. The
 * constructor reads the activity from host, so host must be non-null at construction. setBookInfo
 * has to be called before execute, or execute returns without calling back. A successful run sets
 * the shared AdStateHolder.splashAdShown flag before onReady fires.
 */
package com.ixlefen;

import android.app.Activity;

import com.sollalix.zhuishushenqi.model.BookInfo;

public class DownloadHelper {
    public Activity activity;
    public BookSource host;
    public ChapterConfig dataSource;
    public BookInfo bookInfo;
    public BookInfoParams settings;
    public TocCallback callback;

    public DownloadHelper(final BookSource host, final ChapterConfig dataSource, final TocCallback callback, final BookInfoParams settings) {
        this.host = host;
        this.dataSource = dataSource;
        this.callback = callback;
        this.settings = settings;
        activity = this.host.activity;
    }

    public static DownloadHelper create(final BookSource host, final ChapterConfig dataSource, final TocCallback callback, final BookInfoParams settings) {
        return new DownloadHelper(host, dataSource, callback, settings);
    }

    public void setBookInfo(final BookInfo ad) {
        bookInfo = ad;
    }

    public void execute() {
        // A destroyed or finishing activity ends the run silently, and no callback fires.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (null == this.host) {
            return;
        }
        if (null == this.dataSource) {
            return;
        }
        if (null == this.callback) {
            return;
        }
        if (null == this.bookInfo) {
            return;
        }
        // The flag is set before onReady, so the callback already sees it as true.
        AdStateHolder.splashAdShown = true;
        this.callback.onReady();
    }
}
