/*
 * One static factory is shared through create(), and each get() call constructs a new
 * ContactRetrofitHelper rather than reusing one.
 */
package com.android.zhuishushenqi.model.http;

import com.ixlefen.Supplier;

public final class ContactRetrofitHelper_Factory
  implements Supplier<ContactRetrofitHelper> {
  private static final ContactRetrofitHelper_Factory INSTANCE = new ContactRetrofitHelper_Factory();

  public static ContactRetrofitHelper_Factory create() {
    return INSTANCE;
  }

  @Override
  public ContactRetrofitHelper get() {
    return new ContactRetrofitHelper();
  }
}
