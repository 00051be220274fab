/*
 * Member-injection helpers that assign a BookReadRecordHelper to a BookShelfBatchPresenter's
 * bookReadRecordHelper field and a BookShelfLoader to its dataSource field.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;

public final class ReadRecordInjector implements MembersInjector<BookShelfBatchPresenter> {

    public static void injectRecordHelper(BookShelfBatchPresenter presenter, BookReadRecordHelper recordHelper) {
        presenter.bookReadRecordHelper = recordHelper;
    }

    public static void injectReadConfig(BookShelfBatchPresenter presenter, BookShelfLoader dataSource) {
        presenter.dataSource = dataSource;
    }
}
