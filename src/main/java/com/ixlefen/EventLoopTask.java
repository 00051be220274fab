package com.ixlefen;

import java.util.concurrent.locks.LockSupport;

public abstract class EventLoopTask extends EventLoopBase {

  public abstract Thread getThread();

  /**
   * Does nothing on the loop's own thread. From any other thread, a current FrameScheduler takes
   * ownership of the thread instead of the thread being unparked.
   */
  public final void wakeUp() {
    Thread thread = this.getThread();
    if (Thread.currentThread() != thread) {
      FrameScheduler scheduler = ThreadFrameSchedulers.getCurrent();
      if (scheduler != null) {
        scheduler.setOwnerThread(thread);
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
