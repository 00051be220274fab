/*
 * Posts runnables to the main thread through one shared Handler on the main looper. The nested
 * holder class creates that Handler on first access, through class initialization.
 */
package com.ixlefen;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class ThreadUtils3 {

  public static final class MainThreadHolder {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
      return handler;
    }
  }

  public static void runOnUiThread(@NonNull Runnable action) {
    // post queues the action even when already on the main thread, so it never runs synchronously
    // inside this call.
    MainThreadHolder.getHandler().post(action);
  }
}
