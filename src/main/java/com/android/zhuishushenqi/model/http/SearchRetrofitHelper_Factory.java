/*
 * The factory is a single static instance returned by create(), and get() constructs a new
 * SearchRetrofitHelper on each call.
 */
package com.android.zhuishushenqi.model.http;

import com.ixlefen.Supplier;

public final class SearchRetrofitHelper_Factory
  implements Supplier<SearchRetrofitHelper> {
  private static final SearchRetrofitHelper_Factory INSTANCE = new SearchRetrofitHelper_Factory();

  public static SearchRetrofitHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public SearchRetrofitHelper get() {
    return new SearchRetrofitHelper();
  }
}
