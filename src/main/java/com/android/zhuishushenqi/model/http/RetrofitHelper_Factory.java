/*
 * create() returns one static factory instance, and each get() call builds a new RetrofitHelper.
 */
package com.android.zhuishushenqi.model.http;

import com.ixlefen.Supplier;

public final class RetrofitHelper_Factory
  implements Supplier<RetrofitHelper> {
  private static final RetrofitHelper_Factory INSTANCE = new RetrofitHelper_Factory();

  public static RetrofitHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public RetrofitHelper get() {
    return new RetrofitHelper();
  }
}
