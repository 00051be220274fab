package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;

/** Provides signed-out shelf syncers, each with helpers from the given providers. */
public final class BookShelfSyncHandlerFactory implements qs3<BookLocalHelper> {
    private final qs3<BookReadRecordHelper> readRecordProvider;
    private final qs3<BookShelfHttpHelper> httpProvider;

    public BookShelfSyncHandlerFactory(qs3<BookReadRecordHelper> readRecordProvider, qs3<BookShelfHttpHelper> httpProvider) {
        this.readRecordProvider = readRecordProvider;
        this.httpProvider = httpProvider;
    }

    public static BookShelfSyncHandlerFactory create(qs3<BookReadRecordHelper> readRecordProvider, qs3<BookShelfHttpHelper> httpProvider) {
        return new BookShelfSyncHandlerFactory(readRecordProvider, httpProvider);
    }

    public static BookShelfSyncHandler newHandler() {
        return new BookShelfSyncHandler();
    }

    @Override
    public BookShelfSyncHandler get() {
        BookShelfSyncHandler handler = newHandler();
        handler.readRecordHelper = readRecordProvider.get();
        handler.httpHelper = httpProvider.get();
        return handler;
    }
}
