/*
 * Static setters write each dependency straight into a public field of a BookShelfPresenter, one
 * method per field, in the shape a MembersInjector uses; nothing is stored in the injector itself.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;
import com.android.zhuishushenqi.module.booksshelf.BookShelfPresenter;

public final class BookShelfPresenterMembersInjector implements MembersInjector<BookShelfPresenter> {
    /**
     * Each setter assigns with no null check, so a later call replaces the earlier value and
     * passing null clears the field. Argument types do not always match the field name, e.g.
     * accountManager takes a UserHelper, so check the field's declared type before changing a
     * signature.
     */
    public static void injectReadRecordHelper(BookShelfPresenter bookShelfPresenter, BookReadRecordHelper bookReadRecordHelper) {
        bookShelfPresenter.readRecordHelper = bookReadRecordHelper;
    }

    public static void injectAccountManager(BookShelfPresenter bookShelfPresenter, UserHelper userManager) {
        bookShelfPresenter.accountManager = userManager;
    }

    public static void injectHttpHelper(BookShelfPresenter bookShelfPresenter, BookShelfHttpHelper bookShelfHttpHelper) {
        bookShelfPresenter.httpHelper = bookShelfHttpHelper;
    }

    public static void injectSyncRecordHelper(BookShelfPresenter bookShelfPresenter, BookShelfSyncHelper bookShelfSyncHelper) {
        bookShelfPresenter.syncRecordHelper = bookShelfSyncHelper;
    }

    public static void injectBookStore(BookShelfPresenter bookShelfPresenter, BookShelfLoader localBookShelfStore) {
        bookShelfPresenter.bookStore = localBookShelfStore;
    }

    public static void injectShelfLayoutHelper(BookShelfPresenter bookShelfPresenter, EmptyRecommendPresenter emptyRecommendPresenter) {
        bookShelfPresenter.shelfLayoutHelper = emptyRecommendPresenter;
    }

    public static void injectShelfConfig(BookShelfPresenter bookShelfPresenter, BookShelfSyncHandler bookShelfSyncHandler) {
        bookShelfPresenter.shelfConfig = bookShelfSyncHandler;
    }

    public static void injectBookManager(BookShelfPresenter bookShelfPresenter, BookShelfV3Processor bookShelfV3Processor) {
        bookShelfPresenter.bookManager = bookShelfV3Processor;
    }
}
