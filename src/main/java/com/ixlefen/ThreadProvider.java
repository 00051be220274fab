package com.ixlefen;

import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.coroutines.CoroutineContext;

/**
 * An event loop bound to one thread: dispatched blocks and due delayed tasks run there, one per
 * processNextEvent call.
 */
public abstract class ThreadProvider extends EventLoopTask {
    /** A block that runs once System.nanoTime() reaches nanoTime. */
    public abstract static class DelayedTask implements Runnable, Comparable<DelayedTask> {
        public long nanoTime;

        @Override
        public int compareTo(DelayedTask other) {
            return Long.compare(nanoTime, other.nanoTime);
        }
    }

    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    private final PriorityQueue<DelayedTask> delayed = new PriorityQueue<>();

    public abstract Thread getThread();

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        wakeUp();
    }

    public final void enqueueDelayed(long timeNanos, DelayedTask task) {
        task.nanoTime = timeNanos;
        synchronized (delayed) {
            delayed.add(task);
        }
        wakeUp();
    }

    /**
     * Runs one task if one is ready and answers how long, in nanoseconds, the loop may wait for the
     * next (0: run again now, Long.MAX_VALUE: nothing is queued).
     */
    public long processNextEvent() {
        if (processNextTask()) {
            return 0;
        }
        long now = System.nanoTime();
        synchronized (delayed) {
            while (!delayed.isEmpty() && delayed.peek().nanoTime - now <= 0) {
                queue.add(delayed.poll());
            }
        }
        Runnable task = queue.poll();
        if (task != null) {
            task.run();
            return 0;
        }
        return nextTimeNanos();
    }

    @Override
    public long nextTimeNanos() {
        if (!queue.isEmpty() || super.nextTimeNanos() == 0) {
            return 0;
        }
        synchronized (delayed) {
            DelayedTask next = delayed.peek();
            return next == null ? Long.MAX_VALUE : Math.max(0, next.nanoTime - System.nanoTime());
        }
    }
}
