/*
 * One shared factory object from create() builds a new BookRecordV3Helper on each get(), separate
 * from the getInstance() singleton.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class BookRecordV3Helper_Factory implements Supplier {
  private static final BookRecordV3Helper_Factory INSTANCE = new BookRecordV3Helper_Factory();

  public static BookRecordV3Helper_Factory create() {
    return INSTANCE;
  }

  @Override
  public BookRecordV3Helper get() {
    return new BookRecordV3Helper();
  }
}
