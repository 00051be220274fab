/*
 * Handler on a given Looper whose dispatchMessage ignores each message and only calls g() on the
 * stored callback, so handleMessage is never reached.
 */
package com.ixlefen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DispatchHandler
  extends Handler
{
  public final com.alipay.sdk.widget.a_2 callback;
  
  public DispatchHandler(com.alipay.sdk.widget.a_2 callback, Looper looper)
  {
    super(looper);
    this.callback = callback;
  }
  
  @Override
  public void dispatchMessage(Message message)
  {
    callback.g();
  }
}
