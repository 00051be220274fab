package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;

public final class ReadRecordInjector implements MembersInjector<BookShelfPresenter3> {

    /**
     * Writes the field on the presenter directly. injectReadConfig does the same for dataSource.
     */
    public static void injectRecordHelper(BookShelfPresenter3 bookShelfPresenter3, BookReadRecordHelper recordHelper) {
        bookShelfPresenter3.bookReadRecordHelper = recordHelper;
    }

    public static void injectReadConfig(BookShelfPresenter3 bookShelfPresenter3, BookShelfLoader dataSource) {
        bookShelfPresenter3.dataSource = dataSource;
    }
}
