/*
 * One shared factory object from create() builds a new BookVisitRecordHelper on each get(),
 * separate from the getInstance() singleton.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class BookVisitRecordHelper_Factory implements Supplier {
  private static final BookVisitRecordHelper_Factory INSTANCE = new BookVisitRecordHelper_Factory();

  public static BookVisitRecordHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public BookVisitRecordHelper get() {
    return new BookVisitRecordHelper();
  }
}
