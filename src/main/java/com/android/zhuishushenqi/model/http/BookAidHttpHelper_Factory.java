/*
 * Returns one shared factory from create; its get makes a new BookAidHttpHelper on each call, so
 * no helper instance is reused.
 */
package com.android.zhuishushenqi.model.http;

import com.ixlefen.Supplier;

public final class BookAidHttpHelper_Factory implements Supplier<BookAidHttpHelper> {
  private static final BookAidHttpHelper_Factory INSTANCE = new BookAidHttpHelper_Factory();

  public static BookAidHttpHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public BookAidHttpHelper get() {
    return new BookAidHttpHelper();
  }
}
