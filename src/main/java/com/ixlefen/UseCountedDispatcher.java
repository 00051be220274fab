/*
 * A CoroutineDispatcher base that counts its users and keeps a lazily created queue of dispatched
 * tasks, which the caller runs one at a time. The use count packs two counters into one long: uses
 * with the flag set add 2^32 and uses without it add 1. A decrement that brings the count to zero
 * calls shutdown, but only if some unflagged increment has happened.
 */
package com.ixlefen;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class UseCountedDispatcher extends CoroutineDispatcher {
    public TaskArrayQueue<DispatchedTask<?>> taskQueue;
    public long useCount;
    public boolean shutdownRequested;

    /**
     * This is a default-argument bridge: bit 0 of i means z was omitted and becomes false, and a
     * non-null obj is rejected.
     */
    public static void incrementUseCountDefault(UseCountedDispatcher useCountedDispatcher, boolean z, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: incrementUseCount");
        }
        if ((i & 1) != 0) {
            z = false;
        }
        useCountedDispatcher.incrementUseCount(z);
    }

    public final long useCountUnit(boolean z) {
        return z ? 4294967296L : 1L;
    }

    public final void decrementUseCount(boolean z) {
        useCount -= useCountUnit(z);
        if (useCount > 0) {
            return;
        }
        // With assertions enabled, a count that has dropped below zero fails here instead of
        // passing on silently.
        if (DebugFlags.getAssertionsEnabled() && !(useCount == 0L)) {
            throw new AssertionError();
        }
        if (shutdownRequested) {
            shutdown();
        }
    }

    public final void enqueueTask(DispatchedTask<?> task) {
        if (taskQueue == null) {
            taskQueue = new TaskArrayQueue<>();
        }
        taskQueue.addLast(task);
    }

    public void shutdown(){}

    public long nextTimeNanos() {
        TaskArrayQueue<?> queue = taskQueue;
        // 0 means a queued task is ready now; Long.MAX_VALUE means nothing is pending.
        return queue != null && (!queue.isEmpty()) ? 0 : Long.MAX_VALUE;
    }

    public final void incrementUseCount(boolean z) {
        useCount += useCountUnit(z);
        if (!z) {
            shutdownRequested = true;
        }
    }

    public final boolean isUseCountFull() {
        // This is true once at least one flagged use is counted, that is, a count of 4294967296 or
        // more; fewer than 2^32 unflagged uses stay below it.
        return useCount >= useCountUnit(true);
    }

    public final boolean isQueueEmpty() {
        TaskArrayQueue<?> queue = taskQueue;
        return queue != null ? queue.isEmpty() : true;
    }

    public final boolean processNextTask() {
        TaskArrayQueue<?> queue = taskQueue;
        if (queue != null) {
            // One task is run on the calling thread; the result is false when the queue is missing
            // or empty.
            DispatchedTask<?> task = (DispatchedTask<?>) queue.removeFirstOrNull();
            if (task != null) {
                task.run();
                return true;
            }
        }
        return false;
    }
}
