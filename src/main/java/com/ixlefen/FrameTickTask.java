/*
 * Runs one animation tick on a Ticker. It asks the strategy for the delay to the next frame and
 * reschedules itself while the ticker is visible, running and not paused. A negative delay stops
 * the ticker.
 */
package com.ixlefen;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class FrameTickTask extends BaseTickTask {
  public FrameTickTask(Ticker ticker) {
    super(ticker);
  }

  @Override public void runTick() {
    long delay = ticker.strategy.nextDelay(ticker.frame);
    if (delay >= 0) {
      ticker.nextTickTime = SystemClock.uptimeMillis() + delay;
      if (ticker.isVisible() && ticker.running && !ticker.paused) {
        ticker.executor.remove(this);
        ticker.scheduledFuture = ticker.executor.schedule(this, delay, TimeUnit.MILLISECONDS);
      }
      if (!ticker.pendingCallbacks.isEmpty() &&
          ticker.getIndex() == ticker.strategy.getFrameCount() - 1) {
        ticker.handler.sendEmptyMessageAtTime(ticker.getNextMessageId(), ticker.nextTickTime);
      }
    } else {
      ticker.nextTickTime = Long.MIN_VALUE;
      ticker.running = false;
    }

    // Queues message -1 for immediate handling only when none is already waiting, so repeated
    // ticks do not pile up messages.
    if (ticker.isVisible() && !ticker.handler.hasMessages(-1)) {
      ticker.handler.sendEmptyMessageAtTime(-1, 0);
    }
  }
}
