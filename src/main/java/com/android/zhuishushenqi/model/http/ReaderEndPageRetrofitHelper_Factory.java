/*
 * create() hands back one shared static factory, while get() makes a new
 * ReaderEndPageRetrofitHelper each time instead of caching one.
 */
package com.android.zhuishushenqi.model.http;

import com.ixlefen.Supplier;

public final class ReaderEndPageRetrofitHelper_Factory
  implements Supplier<ReaderEndPageRetrofitHelper> {
  private static final ReaderEndPageRetrofitHelper_Factory INSTANCE = new ReaderEndPageRetrofitHelper_Factory();

  public static ReaderEndPageRetrofitHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public ReaderEndPageRetrofitHelper get() {
    return new ReaderEndPageRetrofitHelper();
  }
}
