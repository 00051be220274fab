/*
 * The factory itself is a single static instance, but get() returns a newly built
 * MineRetrofitHelper on every call.
 */
package com.android.zhuishushenqi.model.http;

import com.ixlefen.Supplier;

public final class MineRetrofitHelper_Factory
  implements Supplier<MineRetrofitHelper> {
  private static final MineRetrofitHelper_Factory INSTANCE = new MineRetrofitHelper_Factory();

  public static MineRetrofitHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public MineRetrofitHelper get() {
    return new MineRetrofitHelper();
  }
}
