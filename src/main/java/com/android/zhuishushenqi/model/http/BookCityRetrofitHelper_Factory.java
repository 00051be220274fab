/*
 * Factory for BookCityRetrofitHelper: create returns the static singleton factory, and get builds
 * a new helper whose paramType starts as main_free.
 */
package com.android.zhuishushenqi.model.http;

import com.ixlefen.Supplier;

public final class BookCityRetrofitHelper_Factory implements Supplier<BookCityRetrofitHelper> {
  private static final BookCityRetrofitHelper_Factory INSTANCE = new BookCityRetrofitHelper_Factory();

  public static BookCityRetrofitHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public BookCityRetrofitHelper get() {
    return new BookCityRetrofitHelper();
  }
}
