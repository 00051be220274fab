package com.ixlefen;

import java.util.concurrent.locks.LockSupport;

public abstract class EventLoopTask extends UseCountedDispatcher {

  public abstract Thread getThread();

  /**
   * Does nothing on the loop's own thread. From any other thread, a current FrameScheduler unparks
   * the thread in place of LockSupport.
   */
  public final void wakeUp() {
    Thread thread = this.getThread();
    if (Thread.currentThread() != thread) {
      FrameScheduler scheduler = ThreadFrameSchedulers.getCurrent();
      if (scheduler != null) {
        scheduler.unpark(thread);
      } else {
        LockSupport.unpark(thread);
      }
    }
  }

  public final void scheduleDelayed(long timeNanos, ThreadProvider.DelayedTask task) {
    // The shared event loop itself must not call this.
    if (DebugFlags.getAssertionsEnabled() && this == EventLoops.eventLoop) {
      throw new AssertionError();
    }
    EventLoops.eventLoop.enqueueDelayed(timeNanos, task);
  }
}
