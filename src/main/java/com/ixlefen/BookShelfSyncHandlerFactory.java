package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;

/** Provides signed-out shelf syncers, each with helpers from the given providers. */
public final class BookShelfSyncHandlerFactory implements InstanceProvider<BookLocalHelper> {
    private final InstanceProvider<BookReadRecordHelper> readRecordProvider;
    private final InstanceProvider<BookShelfHttpHelper> httpProvider;

    public BookShelfSyncHandlerFactory(InstanceProvider<BookReadRecordHelper> readRecordProvider, InstanceProvider<BookShelfHttpHelper> httpProvider) {
        this.readRecordProvider = readRecordProvider;
        this.httpProvider = httpProvider;
    }

    public static BookShelfSyncHandlerFactory create(InstanceProvider<BookReadRecordHelper> readRecordProvider, InstanceProvider<BookShelfHttpHelper> httpProvider) {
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
