/*
 * One shared factory object, reached through create(), hands out a newly constructed
 * BookReadRecordHelper every time get() is called, caching nothing.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class BookReadRecordHelper_Factory implements Supplier {
  private static final BookReadRecordHelper_Factory INSTANCE = new BookReadRecordHelper_Factory();

  public static BookReadRecordHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public BookReadRecordHelper get() {
    return new BookReadRecordHelper();
  }
}
