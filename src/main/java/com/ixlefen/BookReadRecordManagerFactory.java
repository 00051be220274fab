package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;

/** Provides the device's shelf store, each with its own read-record helper from the given provider. */
@SuppressWarnings("rawtypes")
public final class BookReadRecordManagerFactory implements qs3 {
    private final qs3<BookReadRecordHelper> readRecordProvider;

    public BookReadRecordManagerFactory(qs3<BookReadRecordHelper> readRecordProvider) {
        this.readRecordProvider = readRecordProvider;
    }

    @SuppressWarnings("unchecked")
    public static BookReadRecordManagerFactory create(qs3 readRecordProvider) {
        return new BookReadRecordManagerFactory(readRecordProvider);
    }

    public static LocalBookShelfStore newManager() {
        return new LocalBookShelfStore();
    }

    @Override
    public LocalBookShelfStore get() {
        LocalBookShelfStore store = newManager();
        BookReadRecordHelperInjector.injectBookReadRecordHelper(store, readRecordProvider.get());
        return store;
    }
}
