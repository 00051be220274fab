/*
 * Registers and unregisters loop threads, unparks threads, schedules delayed work, tracks and
 * wraps tasks, and reads a nanosecond clock.
 */
package com.ixlefen;

public interface FrameScheduler {
    void registerLoopThread();

    void unpark(Thread thread);

    void scheduleDelayed(Object obj, long j);

    void trackTask();

    void untrackTask();

    Runnable wrapTask(Runnable runnable);

    void unregisterLoopThread();

    long nanoTime();
}
