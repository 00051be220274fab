/*
 * Field-injection helpers that set readRecordHelper on a LocalBookShelfStore or a BookShelfLoader;
 * the overload is picked by the static type of the instance argument.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;

public final class BookReadRecordHelperInjector implements MembersInjector<LocalBookShelfStore> {

    public static void injectBookReadRecordHelper(LocalBookShelfStore instance, BookReadRecordHelper bookReadRecordHelper) {
        instance.readRecordHelper = bookReadRecordHelper;
    }

    public static void injectBookReadRecordHelper(BookShelfLoader instance, BookReadRecordHelper bookReadRecordHelper) {
        instance.readRecordHelper = bookReadRecordHelper;
    }
}
