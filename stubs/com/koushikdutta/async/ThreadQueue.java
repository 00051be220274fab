// Stand-in for AndroidAsync ThreadQueue (not served as a JVM library): the work queue of one thread, woken through its semaphore.
package com.koushikdutta.async;

import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Semaphore;

public class ThreadQueue extends LinkedList<Runnable> {
    private static final Map<Thread, ThreadQueue> QUEUES = new WeakHashMap<>();

    public final Semaphore queueSemaphore = new Semaphore(0);
    public Object waiter;

    public static ThreadQueue getOrCreateThreadQueue(Thread thread) {
        synchronized (QUEUES) {
            ThreadQueue queue = QUEUES.get(thread);
            if (queue == null) {
                queue = new ThreadQueue();
                QUEUES.put(thread, queue);
            }
            return queue;
        }
    }

    /** Wakes every thread whose queue waits on the given waiter. */
    public static void release(Object waiter) {
        synchronized (QUEUES) {
            for (ThreadQueue queue : QUEUES.values()) {
                if (queue.waiter == waiter) {
                    queue.queueSemaphore.release();
                }
            }
        }
    }

    @Override
    public synchronized boolean add(Runnable runnable) {
        boolean added = super.add(runnable);
        queueSemaphore.release();
        return added;
    }

    @Override
    public synchronized Runnable remove() {
        return isEmpty() ? null : super.removeFirst();
    }
}
