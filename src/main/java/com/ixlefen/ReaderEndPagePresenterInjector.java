package com.ixlefen;

import com.android.zhuishushenqi.model.http.ReaderEndPageRetrofitHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;

/** Sets the injected fields of a ReaderEndPagePresenter directly, replacing any earlier value. */
public final class ReaderEndPagePresenterInjector implements MembersInjector<ReaderEndPagePresenter> {
    public static void injectEndPageHelper(ReaderEndPagePresenter instance, ReaderEndPageRetrofitHelper value) {
        instance.readerEndPageHelper = value;
    }

    public static void injectBookRecordHelper(ReaderEndPagePresenter instance, BookReadRecordHelper value) {
        instance.bookReadRecordHelper = value;
    }
}
