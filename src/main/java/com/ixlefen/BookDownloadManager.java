package com.ixlefen;

import android.app.Activity;
import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Offline caching of shelf books asked for by a web page: each listed book on the shelf starts its
 * download, and the page can read back which books were started.
 */
public class BookDownloadManager {
    private static final BookDownloadManager INSTANCE = new BookDownloadManager();

    public BookShelfHttpHelper helper;
    /** Book id to whether its download was started (false: not on the shelf). */
    public final Map<String, Boolean> statuses = new LinkedHashMap<>();

    public interface CacheCallback {
        void onComplete();
    }

    public static BookDownloadManager getInstance() {
        return INSTANCE;
    }

    /** Starts the download of every book of the comma-separated id list that is on the shelf. */
    public void cacheBooks(Activity activity, String bookList, CacheCallback callback) {
        if (!TextUtils.isEmpty(bookList)) {
            for (String bookId : bookList.split(",")) {
                bookId = bookId.trim();
                if (bookId.isEmpty()) {
                    continue;
                }
                BookReadRecord record = BookReadRecordHelper.getInstance().get(bookId);
                if (record != null) {
                    new CoverDownloadManager().download(record);
                }
                synchronized (statuses) {
                    statuses.put(bookId, record != null);
                }
            }
        }
        if (callback != null) {
            callback.onComplete();
        }
    }

    /** {"bookId": true|false, ...} for the books asked for so far. */
    public String getStatusJson() {
        synchronized (statuses) {
            return new JSONObject(statuses).toString();
        }
    }
}
