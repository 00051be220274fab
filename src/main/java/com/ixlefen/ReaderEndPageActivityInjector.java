/*
 * Static setters that assign a BookReadRecordHelper and a BookSubRecordHelper to the matching
 * fields of a ReaderEndPageActivity instance, one field per method. Each setter overwrites
 * whatever the field held and does no null check.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSubRecordHelper;
import com.sollalix.zhuishushenqi.ui.endpage.activity.ReaderEndPageActivity;

public final class ReaderEndPageActivityInjector implements MembersInjector<ReaderEndPageActivity> {
    public static void injectReadRecordHelper(ReaderEndPageActivity instance, BookReadRecordHelper readRecordHelper) {
        instance.readRecordHelper = readRecordHelper;
    }

    public static void injectSubRecordHelper(ReaderEndPageActivity instance, BookSubRecordHelper subRecordHelper) {
        instance.subRecordHelper = subRecordHelper;
    }
}
