/*
 * create() returns the single shared factory, and each get() builds a new BookSubRecordHelper
 * rather than the getInstance() singleton.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class BookSubRecordHelper_Factory implements Supplier {
  private static final BookSubRecordHelper_Factory INSTANCE = new BookSubRecordHelper_Factory();

  public static BookSubRecordHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public BookSubRecordHelper get() {
    return new BookSubRecordHelper();
  }
}
