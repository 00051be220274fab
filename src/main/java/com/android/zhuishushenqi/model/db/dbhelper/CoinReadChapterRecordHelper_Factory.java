package com.android.zhuishushenqi.model.db.dbhelper;

import com.ixlefen.Supplier;

/**
 * create() returns the one shared factory, and each get() builds a new CoinReadChapterRecordHelper
 * rather than returning the getInstance() singleton.
 */
public final class CoinReadChapterRecordHelper_Factory implements Supplier {
  private static final CoinReadChapterRecordHelper_Factory INSTANCE = new CoinReadChapterRecordHelper_Factory();

  public static CoinReadChapterRecordHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public CoinReadChapterRecordHelper get() {
    return new CoinReadChapterRecordHelper();
  }
}
