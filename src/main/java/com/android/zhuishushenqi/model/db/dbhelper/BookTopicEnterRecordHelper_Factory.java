/*
 * create() returns the one shared factory, and each get() builds a new BookTopicEnterRecordHelper
 * rather than returning the getInstance() singleton.
 */
package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

public final class BookTopicEnterRecordHelper_Factory implements Supplier {
  private static final BookTopicEnterRecordHelper_Factory INSTANCE = new BookTopicEnterRecordHelper_Factory();

  public static BookTopicEnterRecordHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public BookTopicEnterRecordHelper get() {
    return new BookTopicEnterRecordHelper();
  }
}
