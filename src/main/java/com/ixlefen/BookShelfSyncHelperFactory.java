package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;

/** Provides shelf change uploaders, each with helpers from the given providers. */
public final class BookShelfSyncHelperFactory implements qs3<BookShelfSyncHelper> {
    private final qs3<BookShelfHttpHelper> httpProvider;
    private final qs3<UserHelper> userProvider;
    private final qs3<BookSyncRecordHelper> syncRecordProvider;

    public BookShelfSyncHelperFactory(qs3<BookShelfHttpHelper> httpProvider, qs3<UserHelper> userProvider,
            qs3<BookSyncRecordHelper> syncRecordProvider) {
        this.httpProvider = httpProvider;
        this.userProvider = userProvider;
        this.syncRecordProvider = syncRecordProvider;
    }

    public static BookShelfSyncHelperFactory create(qs3<BookShelfHttpHelper> httpProvider, qs3<UserHelper> userProvider,
            qs3<BookSyncRecordHelper> syncRecordProvider) {
        return new BookShelfSyncHelperFactory(httpProvider, userProvider, syncRecordProvider);
    }

    /** A new uploader; its helpers are injected afterwards. */
    public static BookShelfSyncHelper create() {
        return newHelper();
    }

    public static BookShelfSyncHelper newHelper() {
        return new BookShelfSyncHelper();
    }

    @Override
    public BookShelfSyncHelper get() {
        BookShelfSyncHelper helper = newHelper();
        helper.shelfHttpHelper = httpProvider.get();
        helper.accountManager = userProvider.get();
        helper.syncRecordHelper = syncRecordProvider.get();
        return helper;
    }
}
