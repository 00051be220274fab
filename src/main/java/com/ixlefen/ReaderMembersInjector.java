/*
 * Static methods assign the two helpers straight onto a ReaderEndPage's fields. Each call replaces
 * whatever helper was there, and neither method checks for null.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.http.ReaderEndPageRetrofitHelper;

public final class ReaderMembersInjector implements MembersInjector<ReaderEndPage> {

    public static void injectBookRecordHelper(ReaderEndPage readerEndPage, BookReadRecordHelper helper) {
        readerEndPage.bookReadRecordHelper = helper;
    }

    public static void injectEndPageHelper(ReaderEndPage readerEndPage, ReaderEndPageRetrofitHelper helper) {
        readerEndPage.readerEndPageHelper = helper;
    }
}
