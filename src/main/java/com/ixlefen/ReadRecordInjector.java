package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;

public final class ReadRecordInjector implements MembersInjector<BookShelfBatchPresenter> {

    /**
     * Writes the field on the presenter directly. injectReadConfig does the same for dataSource.
     */
    public static void injectRecordHelper(BookShelfBatchPresenter bookShelfPresenter3, BookReadRecordHelper recordHelper) {
        bookShelfPresenter3.bookReadRecordHelper = recordHelper;
    }

    public static void injectReadConfig(BookShelfBatchPresenter bookShelfPresenter3, BookShelfLoader dataSource) {
        bookShelfPresenter3.dataSource = dataSource;
    }
}
