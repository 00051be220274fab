/*
 * Hands out BookSearchRetrofitHelper objects: create returns the shared static factory, and get
 * builds a new helper on every call.
 */
package com.android.zhuishushenqi.model.http;

import com.ixlefen.Supplier;

public final class BookSearchRetrofitHelper_Factory implements Supplier<BookSearchRetrofitHelper> {
  private static final BookSearchRetrofitHelper_Factory INSTANCE = new BookSearchRetrofitHelper_Factory();

  public static BookSearchRetrofitHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public BookSearchRetrofitHelper get() {
    return new BookSearchRetrofitHelper();
  }
}
