package com.ixlefen;

import com.android.zhuishushenqi.model.http.ReaderEndPageRetrofitHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;

/** Sets the injected fields of a ReaderEndPage directly, replacing any earlier value. */
public final class MoreRelatedPresenterInjector implements MembersInjector<ReaderEndPage> {
    public static void injectEndPageHelper(ReaderEndPage instance, ReaderEndPageRetrofitHelper value) {
        instance.readerEndPageHelper = value;
    }

    public static void injectBookRecordHelper(ReaderEndPage instance, BookReadRecordHelper value) {
        instance.bookReadRecordHelper = value;
    }
}
