/*
 * Shared callback that casts each result to Exception and hands it to Promise's generated
 * then-lambda; onResult never returns normally.
 */
package com.ixlefen;

import com.ttnet.org.chromium.base.Callback;
import com.ttnet.org.chromium.base.Promise;

public final class PromiseResultCallback implements Callback {
  public static final PromiseResultCallback instance = new PromiseResultCallback();

  @Override
  public final void onResult(Object result) {
    Promise._lambda$then$0((Exception) result);
    throw null;
  }
}
