/*
 * Turns bookshelf and subscription changes into per-user sync records and starts uploads for them.
 * Each public sync method picks a BookModifyType and passes it to recordAndSync or
 * recordAndSyncAll. Those methods first store a record through BookSyncRecordHelper. Only when an
 * account with a user is present do they then look up that user's records of the same type and
 * hand the book ids, token and type to a new SyncUploadTask. Shelf additions and removals also
 * update BookshelfRecordManager, and markSyncSuccess writes the SYNC_SUCCESS type for a given user
 * and book.
 */
package com.ixlefen;

import android.content.Context;

import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookSyncRecord;

import java.util.List;

public class BookSyncHelper {

    /**
     * 订阅同步
     */
    public static void syncFeedAdd(Context context, String bookId) {
        recordAndSync(context, bookId, BookSyncRecordHelper.BookModifyType.FEED_ADD);
    }

    public static void syncFeedAddAll(Context context, String[] bookId) {
        recordAndSyncAll(context, bookId, BookSyncRecordHelper.BookModifyType.FEED_ADD);
    }

    /**
     * 添加到书架
     */
    public static void syncShelfAdd(Context context, String bookId) {
        // The shelf record, the share dialog hook and the stats event all run before the sync
        // record is stored, so they happen even when no one is logged in.
        BookshelfRecordManager.getInstance().addBookRecord(bookId);
        ShareDialogHelper.onBookAddedToShelf(bookId);
        AppStats.instance.record("rw-first-bookshelf");
        recordAndSync(context, bookId, BookSyncRecordHelper.BookModifyType.SHELF_ADD);
    }

    public static void syncShelfAddAll(Context context, String[] bookId) {
        recordAndSyncAll(context, bookId, BookSyncRecordHelper.BookModifyType.SHELF_ADD);
    }

    /**
     * 从书架移除
     */
    public static void syncShelfRemove(Context context, String bookId) {
        // The history entry (code 3) and the sync record are both written before the book is
        // removed from BookshelfRecordManager.
        BookHistoryRecorder.record(bookId, 3, System.currentTimeMillis());
        recordAndSync(context, bookId, BookSyncRecordHelper.BookModifyType.SHELF_REMOVE);
        BookshelfRecordManager.getInstance().removeBookRecord(bookId);
    }

    public static void markSyncSuccess(String userId, String bookId) {
        // Uses the same updateOrCreate call as recordAndSync, but with the SYNC_SUCCESS type id
        // and an explicit user id instead of the current account's.
        BookSyncRecordHelper.getInstance().updateOrCreate(userId, bookId,
                BookSyncRecordHelper.getTypeId(BookSyncRecordHelper.BookModifyType.SYNC_SUCCESS));
    }

    public static void syncShelfRemoveAll(String[] bookId) {
        // Unlike the single-book variants, this takes no context and uses the one held by
        // GlobalConfig.
        recordAndSyncAll(GlobalConfig.getInstance().getContext(), bookId, BookSyncRecordHelper.BookModifyType.SHELF_REMOVE);
    }

    public static String getCurrentUserId() {
        // Returns an empty id when there is no account or no user, so records made while logged
        // out are stored under that empty id, not a real one.
        if (AccountManager.getAccount() == null || AccountManager.getAccount().getUser() == null) {
            return "";
        }
        return AccountManager.getAccount().getUser().getId();
    }

    public static void recordAndSync(Context context, String bookId, BookSyncRecordHelper.BookModifyType type) {
        // Records first and uploads second: the record is written even without a login, and the
        // upload is then skipped unless an account with a user exists.
        String userId = getCurrentUserId();
        // 记录数据
        BookSyncRecordHelper.getInstance().updateOrCreate(userId, bookId, BookSyncRecordHelper.getTypeId(type));
        // 启动上传同步
        if (AccountManager.getAccount() == null || AccountManager.getAccount().getUser() == null) {
            return;
        }
        String token = AccountManager.getAccount().getToken();
        String currentUserId = AccountManager.getAccount().getUser().getId();
        // The batch is every record found for the current user and this type, not just bookId. For
        // example, two stored SHELF_ADD records plus this one give a three-element array for the
        // task.
        List<BookSyncRecord> syncBookIdList =
                BookSyncRecordHelper.getInstance().find(currentUserId, BookSyncRecordHelper.getTypeId(type));
        if (syncBookIdList == null || syncBookIdList.size() == 0) {
            return;
        }
        String[] syncBookIds = new String[syncBookIdList.size()];
        for (int i = 0; i < syncBookIdList.size(); i++) {
            syncBookIds[i] = syncBookIdList.get(i).getBookId();
        }
        new SyncUploadTask(context, currentUserId, token, type, syncBookIds).start();
    }

    public static void recordAndSyncAll(Context context, String[] bookId, BookSyncRecordHelper.BookModifyType type) {
        // Batch form of recordAndSync: one record per id, then a single upload. A null or empty
        // array returns before anything is stored.
        if (bookId == null || bookId.length == 0) {
            return;
        }

        for (String s : bookId) {
            // The user id is read again for each id, so each record takes whichever account is
            // current at that moment.
            String userId = getCurrentUserId();
            // 记录数据
            BookSyncRecordHelper.getInstance().updateOrCreate(userId, s, BookSyncRecordHelper.getTypeId(type));
        }

        // 启动上传同步
        if (AccountManager.getAccount() == null || AccountManager.getAccount().getUser() == null) {
            return;
        }
        String token = AccountManager.getAccount().getToken();
        String currentUserId = AccountManager.getAccount().getUser().getId();
        List<BookSyncRecord> syncBookIdList =
                BookSyncRecordHelper.getInstance().find(currentUserId, BookSyncRecordHelper.getTypeId(type));
        if (syncBookIdList == null || syncBookIdList.size() == 0) {
            return;
        }
        String[] syncBookIds = new String[syncBookIdList.size()];
        for (int i = 0; i < syncBookIdList.size(); i++) {
            syncBookIds[i] = syncBookIdList.get(i).getBookId();
        }
        new SyncUploadTask(context, currentUserId, token, type, syncBookIds).start();
    }
}
