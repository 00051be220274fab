/*
 * One shared factory object from create() builds a new BookSyncRecordHelper on each get(), apart
 * from the getInstance() singleton.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class BookSyncRecordHelper_Factory implements Supplier {
  private static final BookSyncRecordHelper_Factory INSTANCE = new BookSyncRecordHelper_Factory();

  public static BookSyncRecordHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public BookSyncRecordHelper get() {
    return new BookSyncRecordHelper();
  }
}
