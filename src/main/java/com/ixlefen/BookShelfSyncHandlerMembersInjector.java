package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;

/** Sets the injected fields of a BookShelfSyncHandler directly, replacing any earlier value. */
public final class BookShelfSyncHandlerMembersInjector implements MembersInjector<BookShelfSyncHandler> {
    public static void injectReadRecordHelper(BookShelfSyncHandler instance, BookReadRecordHelper value) {
        instance.readRecordHelper = value;
    }

    public static void injectHttpHelper(BookShelfSyncHandler instance, BookShelfHttpHelper value) {
        instance.httpHelper = value;
    }
}
