/*
 * Keeps one shared bookshelf sync coordinator that picks a sync path from the login state. Callers
 * set userManager, remoteSyncLoader and bookShelfSyncer, then call sync with a trigger type.
 * Without a token it fetches the remote shelf and posts a BookSyncEvent on either outcome; with a
 * token it hands off to bookShelfSyncer. clearSyncState and cancelSync act on that same
 * bookShelfSyncer.
 */
package com.android.zhuishushenqi.module.booksshelf.bookcache;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.event.BookSyncEvent;
import com.sollalix.zhuishushenqi.model.RemoteBookShelf;
import com.ixlefen.BasePresenter;
import com.ixlefen.BookShelfSyncHandler;
import com.ixlefen.BookShelfV3Processor;
import com.ixlefen.BookshelfHelper;
import com.ixlefen.EventBus;
import com.ixlefen.GlobalConfig;
import com.ixlefen.Logger4;
import com.ixlefen.RemoteBookShelfCallback;
import com.ixlefen.UserHelper;

public class BookShelfSyncProcessor extends BasePresenter {
    public final String tag = "BookShelfSyncProcessor";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile BookShelfSyncProcessor instance;

    public BookShelfSyncHandler remoteSyncLoader;

    public UserHelper userManager;

    public BookShelfV3Processor bookShelfSyncer;

    public interface SyncCallback {
        void onPrepare();
    }

    public enum BookShelfSyncType {
        LOGIN_IN_APP,
        LOGIN_IN_FIRST,
        BOOKSHELF_PULL_REFRESH,
        BOOKSHELF_USER_SYNC,
        BOOKSHELF_HOME_SYNC
    }

    public static BookShelfSyncProcessor getInstance() {
        if (instance == null) {
            synchronized (BookShelfSyncProcessor.class) {
                if (instance == null) {
                    instance = new BookShelfSyncProcessor();
                }
            }
        }
        return instance;
    }

    @Override
    public void register() {
        getProcessorManager().addProcessor(this);
    }

    public void sync(BookShelfSyncType type, boolean isLoginFlow, SyncCallback callback) {

        // A non-empty token counts as logged in; userManager must be set before sync, or this line
        // throws NullPointerException.
        boolean isNetLogin = !TextUtils.isEmpty(userManager.getToken());
        boolean hasReadBook = BookReadRecordHelper.getInstance().hasReadBook();

        if (!isNetLogin) {
            // When logged out, only BOOKSHELF_USER_SYNC signals onPrepare before the request.
            if (callback != null && type == BookShelfSyncType.BOOKSHELF_USER_SYNC) {
                callback.onPrepare();
            }
            // Both outcomes post the same event, so listeners refresh whether or not the remote
            // shelf changed.
            remoteSyncLoader.requestRemoteShelf(type, new RemoteBookShelfCallback() {
                @Override
                public void onNoNeedUpdate() {
                    Logger4.logDebug(BookShelfSyncProcessor.this.tag, "sync onNoNeedUpdate");
                    EventBus.getStore().post(new BookSyncEvent());
                }

                @Override
                public void onSuccess(RemoteBookShelf remoteResponse) {
                    EventBus.getStore().post(new BookSyncEvent());
                }
            });
        } else {
            // A login trigger counts only when isLoginFlow is true, so LOGIN_IN_FIRST with false
            // skips onPrepare unless the type or stage check below passes.
            boolean firstPageSignFlow = (type == BookShelfSyncType.LOGIN_IN_APP || type == BookShelfSyncType.LOGIN_IN_FIRST) && isLoginFlow;
            Logger4.logDebug("hasReadBook", hasReadBook + "");
            if (callback != null && (firstPageSignFlow || type == BookShelfSyncType.BOOKSHELF_USER_SYNC || BookshelfHelper.getInstance().isStageEleven())) {
                callback.onPrepare();
            }
            // The first argument is true when the user has no read record.
            bookShelfSyncer.syncBookShelf(!hasReadBook, GlobalConfig.getInstance().getContext(), type);
        }
    }



    /** Forgets a sync left running, so that the next one starts afresh. */
    public void clearSyncState() {
        if (bookShelfSyncer != null) {
            bookShelfSyncer.doingIssyc = false;
            if (bookShelfSyncer.mSyncBooks != null) {
                bookShelfSyncer.mSyncBooks.clear();
            }
        }
    }

    /**
     * Unlike clearSyncState, this does not check bookShelfSyncer for null.
     */
    public void cancelSync() {
        bookShelfSyncer.syncLocalShelf();
    }

}
