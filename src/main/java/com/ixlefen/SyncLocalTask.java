/*
 * Local follow-up to a successful sync upload: marks each uploaded book id as synced with the
 * subscriber's token. When addAccountInfo is set, it then batch-adds account info to those ids'
 * read records. All its data comes from the SyncSubscriber it was built with.
 */
package com.ixlefen;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;

public class SyncLocalTask implements Runnable {
  public final SyncSubscriber subscriber;

  public SyncLocalTask(SyncSubscriber syncSubscriber) {
    subscriber = syncSubscriber;
  }

  @Override
  public void run() {
    for (String bookId : subscriber.bookIds) {
      BookSyncHelper.markSyncSuccess(subscriber.token,
          bookId);
    }
    if (subscriber.addAccountInfo) {
      BookReadRecordHelper.getInstance().batchAddAccountInfo(subscriber.bookIds,
          subscriber.token);
    }
  }
}
