/*
 * Supplies BookListRetrofitHelper objects: create always returns the one static factory, and each
 * get call constructs a new helper.
 */
package com.android.zhuishushenqi.model.http;

import com.ixlefen.Supplier;

public final class BookListRetrofitHelper_Factory implements Supplier<BookListRetrofitHelper> {
  private static final BookListRetrofitHelper_Factory INSTANCE = new BookListRetrofitHelper_Factory();

  public static BookListRetrofitHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public BookListRetrofitHelper get() {
    return new BookListRetrofitHelper();
  }
}
