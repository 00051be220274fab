/*
 * create() always returns the same static factory instance, and get() builds a new
 * GoldRetrofitHelper every time it is called.
 */
package com.android.zhuishushenqi.model.http;

import com.ixlefen.Supplier;

public final class GoldRetrofitHelper_Factory
  implements Supplier<GoldRetrofitHelper> {
  private static final GoldRetrofitHelper_Factory INSTANCE = new GoldRetrofitHelper_Factory();

  public static GoldRetrofitHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public GoldRetrofitHelper get() {
    return new GoldRetrofitHelper();
  }
}
