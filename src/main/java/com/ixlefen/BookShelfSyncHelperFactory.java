package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;

/** Provides shelf change uploaders, each with helpers from the given providers. */
public final class BookShelfSyncHelperFactory implements InstanceProvider<BookShelfSyncHelper> {
    private final InstanceProvider<BookShelfHttpHelper> httpProvider;
    private final InstanceProvider<UserHelper> userProvider;
    private final InstanceProvider<BookSyncRecordHelper> syncRecordProvider;

    public BookShelfSyncHelperFactory(InstanceProvider<BookShelfHttpHelper> httpProvider, InstanceProvider<UserHelper> userProvider,
            InstanceProvider<BookSyncRecordHelper> syncRecordProvider) {
        this.httpProvider = httpProvider;
        this.userProvider = userProvider;
        this.syncRecordProvider = syncRecordProvider;
    }

    public static BookShelfSyncHelperFactory create(InstanceProvider<BookShelfHttpHelper> httpProvider, InstanceProvider<UserHelper> userProvider,
            InstanceProvider<BookSyncRecordHelper> syncRecordProvider) {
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
