/*
 * Supplies BookShelfHttpHelper objects: create returns one static factory, and get builds a new
 * helper on every call.
 */
package com.android.zhuishushenqi.model.http;

import com.ixlefen.Supplier;

public final class BookShelfHttpHelper_Factory implements Supplier<BookShelfHttpHelper> {
  private static final BookShelfHttpHelper_Factory INSTANCE = new BookShelfHttpHelper_Factory();

  public static BookShelfHttpHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public BookShelfHttpHelper get() {
    return new BookShelfHttpHelper();
  }
}
