/*
 * Offers three send methods. Each hands this sender, a string, a payload object and a callback to
 * Abeea493da710e86f057a62a687a9b222071bade0 under its own fixed code. None returns a value, so any
 * result can reach the caller only through the callback.
 */
package com.zalroro.ad.yzz.network;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;
import com.zalroro.ad.yzz.callback.Callback2;
import com.zalroro.ad.yzz.network.callback.TypedCallback;

public final class RequestSender {

  public static final RequestSender instance = new RequestSender();

  public final <T> void sendTyped(String str, Object obj, TypedCallback<T> typedCallback) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-11651, this, str, obj, typedCallback);
  }

  public final void sendWithCallback(String str, Object obj, Callback2 callback) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-11678, this, str, obj, callback);
  }

  public final void sendAsync(String str, Object obj, Callback2 callback) {
    Abeea493da710e86f057a62a687a9b222071bade0.v(-11677, this, str, obj, callback);
  }
}
