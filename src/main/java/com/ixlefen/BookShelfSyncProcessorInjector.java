/*
 * Static setters that assign collaborators straight into fields of a BookShelfSyncProcessor, one
 * field per method. By the code, injectPrimaryRepository sets bookShelfSyncer,
 * injectSecondaryRepository sets remoteSyncLoader and injectDownloadManager sets userManager.
 */
package com.ixlefen;

import com.android.zhuishushenqi.module.booksshelf.bookcache.BookShelfSyncProcessor;

public final class BookShelfSyncProcessorInjector implements MembersInjector<BookShelfSyncProcessor> {
  public static void injectPrimaryRepository(BookShelfSyncProcessor contentPartialView,
      BookShelfV3Processor bookShelfM) {
      contentPartialView.bookShelfSyncer = bookShelfM;
  }

  public static void injectSecondaryRepository(BookShelfSyncProcessor contentPartialView,
      BookShelfSyncHandler bookDetailOB) {
      contentPartialView.remoteSyncLoader = bookDetailOB;
  }

  public static void injectDownloadManager(BookShelfSyncProcessor contentPartialView,
      UserHelper userManager) {
      contentPartialView.userManager = userManager;
  }
}
