package com.ixlefen;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;
import com.android.zhuishushenqi.model.http.response.NormalSubscriber;
import com.android.zhuishushenqi.module.booksshelf.bookcache.BookShelfSyncProcessor;
import com.sollalix.zhuishushenqi.model.BookUpdate;

import java.util.List;

/**
 * Brings the shelf of a user who is not signed in up to date: asks the server for the latest
 * chapter of every book on the device's shelf and stores what changed.
 */
public class BookShelfSyncHandler extends BookLocalHelper {

    public BookReadRecordHelper readRecordHelper;
    public BookShelfHttpHelper httpHelper;

    public void requestRemoteShelf(BookShelfSyncProcessor.BookShelfSyncType type, final RemoteBookShelfCallback callback) {
        final BookReadRecordHelper records = readRecordHelper != null ? readRecordHelper : BookReadRecordHelper.getInstance();
        String ids = records.getBookRecordIdsNoFeed();
        if (TextUtils.isEmpty(ids) || httpHelper == null) {
            callback.onNoNeedUpdate();
            return;
        }
        httpHelper.getBookUpdates(ids).subscribe(new NormalSubscriber<List<BookUpdate>>() {
            @Override
            public void onSuccess(List<BookUpdate> updates) {
                boolean changed = false;
                if (updates != null) {
                    for (BookUpdate update : updates) {
                        BookReadRecord record = update == null ? null : records.get(update.get_id());
                        if (record != null && update.getUpdated() != null
                                && (record.getUpdated() == null || update.getUpdated().after(record.getUpdated()))) {
                            record.setUpdated(update.getUpdated());
                            // New chapters put the shelf's update mark on the book until it is opened.
                            if (update.getChaptersCount() > record.getChapterCount()) {
                                record.setUnread(true);
                            }
                            record.setChapterCount(update.getChaptersCount());
                            records.update(record);
                            changed = true;
                        }
                    }
                }
                if (changed) {
                    callback.onSuccess(null);
                } else {
                    callback.onNoNeedUpdate();
                }
            }

            @Override
            public void onError(NormalSubscriber.ErrorType errorType, String msg) {
                callback.onNoNeedUpdate();
            }
        });
    }
}
