/*
 * A shared singleton giving wall-clock milliseconds and monotonic milliseconds.
 */
package com.ixlefen;

import java.util.concurrent.TimeUnit;

public final class TimeSource
{
  public static final TimeSource INSTANCE = new TimeSource();
  
  public long currentTimeMillis()
  {
    return System.currentTimeMillis();
  }
  
  public long monotonicMillis()
  {
    // Based on nanoTime, so it suits elapsed-time measurement only, not dates.
    return TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
  }
}
