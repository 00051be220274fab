/*
 * Uploads shelf and feed changes for a set of book ids and hands the reply to a SyncSubscriber,
 * which records success locally. register asks the app component to inject this instance, and it
 * must run before a sync so that shelfHttpHelper and accountManager are set. syncModifiedBooks
 * joins the ids, chooses one of four shelfHttpHelper calls by modify type, and subscribes.
 */
package com.ixlefen;

import android.text.TextUtils;

import com.android.zhuishushenqi.model.db.DBHelper;
import com.android.zhuishushenqi.model.db.dbhelper.BookSyncRecordHelper;
import com.android.zhuishushenqi.model.http.BookShelfHttpHelper;
import com.sollalix.zhuishushenqi.model.SyncUploadResult;

import io.reactivex.Flowable;

public class BookShelfSyncHelper extends BasePresenter {

  public BookShelfHttpHelper shelfHttpHelper;
  public UserHelper accountManager;
  public DBHelper dbHelper = DBHelper.getInstance();
  public BookSyncRecordHelper syncRecordHelper;

  @Override
  public void register() {
    getAppComponent().inject(this);
  }

  public void syncModifiedBooks(BookSyncRecordHelper.BookModifyType modifyType, boolean addToInfo, String... strings) {
    // For example, the ids "a" and "b" become "a,b" for the request, while the array itself goes
    // to the subscriber so that each id can be marked one by one.
    String collectBookIds = TextUtils.join(",", strings);
    Flowable<SyncUploadResult> flowable = null;
    String userId = accountManager.getUserId();
    // The token is not sent with the request; it is passed to the subscriber for the local
    // bookkeeping.
    String token = accountManager.getToken();
    switch (modifyType) {
      case FEED_ADD:
        flowable = shelfHttpHelper.addToFeed(userId, collectBookIds);
        break;
      case FEED_REMOVE:
        flowable = shelfHttpHelper.deleteFromFeed(userId, collectBookIds);
        break;
      case SHELF_REMOVE:
        flowable = shelfHttpHelper.deleteFromShelf(userId, collectBookIds);
        break;
      // Every type other than the three above, including a shelf add, goes to addToShelf.
      default:
        flowable = shelfHttpHelper.addToShelf(userId, collectBookIds);
        break;
    }
    flowable.subscribe(new SyncSubscriber(this, strings, token, addToInfo));
  }

  /**
   * Passing false makes the later local task skip batchAddAccountInfo.
   */
  public void syncModifiedBooksQuietly(BookSyncRecordHelper.BookModifyType modifyType, String... strings) {
    syncModifiedBooks(modifyType, false, strings);
  }

}
