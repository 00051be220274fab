package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;

/** Provides the device's shelf store, each with its own read-record helper from the given provider. */
@SuppressWarnings("rawtypes")
public final class BookReadRecordManagerFactory implements InstanceProvider {
    private final InstanceProvider<BookReadRecordHelper> readRecordProvider;

    public BookReadRecordManagerFactory(InstanceProvider<BookReadRecordHelper> readRecordProvider) {
        this.readRecordProvider = readRecordProvider;
    }

    @SuppressWarnings("unchecked")
    public static BookReadRecordManagerFactory create(InstanceProvider readRecordProvider) {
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
