package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;

public final class BookReadRecordHelperInjector implements es3<LocalBookShelfStore> {

    /**
     * Assigns the field directly; instance must not be null.
     */
    public static void injectBookReadRecordHelper(LocalBookShelfStore instance, BookReadRecordHelper bookReadRecordHelper) {
        instance.readRecordHelper = bookReadRecordHelper;
    }
}
