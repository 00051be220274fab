/*
 * Background task that uploads a batch of book IDs for one shelf or feeding change and, if the
 * server reports success, marks each ID as synced for the user. The IDs are sent as one
 * comma-joined string. The token goes with the API call, while userId is used only when marking
 * success.
 */
package com.ixlefen;

import android.content.Context;

import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.SyncUploadResult;

import java.io.IOException;

public class SyncUploadTask extends BaseAsyncTask<Void, Void, SyncUploadResult> {
    public final ApiService api;
    public String userId;
    public String token;
    public String[] bookIds;
    public BookSyncRecordHelper.BookModifyType modifyType;
    public boolean sentOnce = false;

    public SyncUploadTask(Context context, String userId, String token, BookSyncRecordHelper.BookModifyType modifyType, String... bookIds) {
        super(context);
        this.userId = userId;
        this.token = token;
        this.modifyType = modifyType;
        this.bookIds = bookIds;
        this.api = BookApiProvider.getInstance().getApiService();
    }

    @Override
    public SyncUploadResult doInBackground(Void... params) {
        try {
            // Each modify type maps to one API call. An IOException or an unlisted type returns
            // null, which onPostExecute treats as failure, so nothing is marked.
            switch (modifyType) {
                case SHELF_ADD:
                    return api.uploadBookshelf(token, joinBookIds());
                case SHELF_REMOVE:
                    return api.deleteBookshelfBooks(token, joinBookIds());
                case FEED_ADD:
                    return api.uploadFeedingBooks(token, joinBookIds());
                case FEED_REMOVE:
                    return api.deleteFeedingBooks(token, joinBookIds());
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins the IDs with commas, so {"a","b","c"} gives "a,b,c"; null or no IDs give an empty
     * string.
     */
    public final String joinBookIds() {
        if (bookIds == null || bookIds.length == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer(bookIds[0]);
        for (int i = 1; i < bookIds.length; i++) {
            sb.append("," + bookIds[i]);
        }
        return sb.toString();
    }

    @Override
    public void onPostExecute(SyncUploadResult result) {
        super.onPostExecute(result);
        try {
            if (result != null && result.isOk()) {
                // Marking runs on the background executor rather than on the thread that delivered
                // onPostExecute; any exception while scheduling is only printed.
                BackgroundExecutor.getExecutor().execute(new Runnable() {
                    public void run() {
                        for (String id : bookIds) {
                            BookSyncHelper.markSyncSuccess(userId, id);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
