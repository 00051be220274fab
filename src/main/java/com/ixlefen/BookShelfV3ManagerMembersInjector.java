package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookRecordV3Helper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;

/** Sets the injected fields of a BookShelfV3Manager directly, replacing any earlier value. */
public final class BookShelfV3ManagerMembersInjector implements MembersInjector<BookShelfV3Manager> {
    public static void injectHttpHelper(BookShelfV3Manager instance, BookShelfHttpHelper value) {
        instance.bookShelfHttpHelper = value;
    }

    public static void injectUserHelper(BookShelfV3Manager instance, UserHelper value) {
        instance.userSession = value;
    }

    public static void injectReadRecordV3(BookShelfV3Manager instance, BookRecordV3Helper value) {
        instance.bookRecordV3Helper = value;
    }

    public static void injectBookReadRecordHelper(BookShelfV3Manager instance, BookReadRecordHelper value) {
        instance.bookReadRecordHelper = value;
    }

    public static void injectBookShelfSyncHandler(BookShelfV3Manager instance, BookShelfSyncHandler value) {
        instance.bookShelfLocalSync = value;
    }

    public static void injectCloudReadRecordHelper(BookShelfV3Manager instance, CloudReadRecordHelper value) {
        instance.cloudReadRecordHelper = value;
    }

    public static void injectBookShelfSyncHelper(BookShelfV3Manager instance, BookShelfSyncHelper value) {
        instance.syncRecordController = value;
    }

    public static void injectTocReadRecordHelper(BookShelfV3Manager instance, TocReadRecordHelper value) {
        instance.tocReadRecordHelper = value;
    }

    public static void injectBookShelfReadRecordHelper(BookShelfV3Manager instance, BookSyncRecordHelper value) {
        instance.bookSyncRecordHelper = value;
    }

    /** The loader the component makes is the device's shelf store. */
    public static void injectBookShelfLoader(BookShelfV3Manager instance, BookShelfLoader value) {
        instance.localBookShelf = (LocalBookShelf) value;
    }
}
