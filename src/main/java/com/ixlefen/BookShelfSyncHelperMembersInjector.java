package com.ixlefen;

import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;

/** Sets the injected fields of a BookShelfSyncHelper directly, replacing any earlier value. */
public final class BookShelfSyncHelperMembersInjector implements MembersInjector<BookShelfSyncHelper> {
    public static void injectHttpHelper(BookShelfSyncHelper instance, BookShelfHttpHelper value) {
        instance.shelfHttpHelper = value;
    }

    public static void injectUserHelper(BookShelfSyncHelper instance, UserHelper value) {
        instance.accountManager = value;
    }

    public static void injectSyncRecordHelper(BookShelfSyncHelper instance, BookSyncRecordHelper value) {
        instance.syncRecordHelper = value;
    }
}
