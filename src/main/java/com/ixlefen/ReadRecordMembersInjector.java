/*
 * Writes each dependency of a BookShelfV3Processor straight into the matching field, one static
 * method per field. There are no checks, so a null argument is stored as is. Two of the methods
 * target the same localBookShelf field, so whichever runs last decides its value. The other
 * methods touch separate fields and can run in any order.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookRecordV3Helper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.CloudReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbhelper.TocReadRecordHelper;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;

public final class ReadRecordMembersInjector implements MembersInjector<BookShelfV3Processor> {
    /**
     * Each injector only assigns; it never reads the field first, so a repeated call simply
     * replaces the earlier helper.
     */
    public static void injectBookReadRecordHelper(BookShelfV3Processor bookShelfV3Processor, BookReadRecordHelper bookReadRecordHelper) {
        bookShelfV3Processor.bookReadRecordHelper = bookReadRecordHelper;
    }

    public static void injectBookRecordV3Helper(BookShelfV3Processor bookShelfV3Processor, BookRecordV3Helper bookRecordV3Helper) {
        bookShelfV3Processor.bookRecordV3Helper = bookRecordV3Helper;
    }

    /**
     * Shares the localBookShelf field with injectBookShelfLoader, so calling both keeps only the
     * later value.
     */
    public static void injectLocalBookShelf(BookShelfV3Processor bookShelfV3Processor, LocalBookShelfStore localBookShelfStore) {
        bookShelfV3Processor.localBookShelf = localBookShelfStore;
    }

    public static void injectBookShelfHttpHelper(BookShelfV3Processor bookShelfV3Processor, BookShelfHttpHelper bookShelfHttpHelper) {
        bookShelfV3Processor.bookShelfHttpHelper = bookShelfHttpHelper;
    }

    public static void injectBookSyncRecordHelper(BookShelfV3Processor bookShelfV3Processor, BookSyncRecordHelper bookSyncRecordHelper) {
        bookShelfV3Processor.bookSyncRecordHelper = bookSyncRecordHelper;
    }

    public static void injectBookShelfLocalSync(BookShelfV3Processor bookShelfV3Processor, BookLocalHelper bookLocalHelper) {
        bookShelfV3Processor.bookShelfLocalSync = bookLocalHelper;
    }

    public static void injectSyncRecordController(BookShelfV3Processor bookShelfV3Processor, BookShelfSyncHelper bookShelfSyncHelper) {
        bookShelfV3Processor.syncRecordController = bookShelfSyncHelper;
    }

    public static void injectCloudReadRecordHelper(BookShelfV3Processor bookShelfV3Processor, CloudReadRecordHelper cloudReadRecordHelper) {
        bookShelfV3Processor.cloudReadRecordHelper = cloudReadRecordHelper;
    }

    public static void injectTocReadRecordHelper(BookShelfV3Processor bookShelfV3Processor, TocReadRecordHelper tocReadRecordHelper) {
        bookShelfV3Processor.tocReadRecordHelper = tocReadRecordHelper;
    }

    /**
     * The UserHelper is kept in the field userSession.
     */
    public static void injectUserSession(BookShelfV3Processor bookShelfV3Processor, UserHelper userHelper) {
        bookShelfV3Processor.userSession = userHelper;
    }

    /** The loader the component provides is the device's shelf store. */
    public static void injectBookShelfLoader(BookShelfV3Processor bookShelfV3Processor, BookShelfLoader bookShelfLoader) {
        // The cast throws ClassCastException when the given loader is not a LocalBookShelf, and
        // nothing is stored in that case.
        bookShelfV3Processor.localBookShelf = (LocalBookShelf) bookShelfLoader;
    }
}
