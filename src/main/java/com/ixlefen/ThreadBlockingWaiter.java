/*
 * Blocks the calling thread until release is called. While it waits, it runs Runnables taken from
 * that thread's ThreadQueue, so work posted to the thread still runs. Each wait installs this
 * object as the queue's waiter and puts the previous one back in finally, so nested waits on one
 * thread unwind in order. The semaphore starts with no permits: each release adds one and each
 * successful wait consumes one.
 */
package com.ixlefen;

import com.koushikdutta.async.ThreadQueue;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class ThreadBlockingWaiter {
    public Semaphore semaphore = new Semaphore(0);

    public void acquire() throws InterruptedException {
        ThreadQueue orCreateThreadQueue = ThreadQueue.getOrCreateThreadQueue(Thread.currentThread());
        ThreadBlockingWaiter threadBlockingWaiter = (ThreadBlockingWaiter) orCreateThreadQueue.waiter;
        orCreateThreadQueue.waiter = this;
        Semaphore semaphore = orCreateThreadQueue.queueSemaphore;
        try {
            // A release that came before the wait is consumed at once, and no queued work runs.
            if (this.semaphore.tryAcquire()) {
                return;
            }
            while (true) {
                Runnable runnable = orCreateThreadQueue.remove();
                if (runnable == null) {
                    // The queue is empty, so the thread blocks on the queue semaphore. It takes at
                    // least one permit plus any already available, then rechecks its own permit
                    // and loops if it was woken for something else.
                    semaphore.acquire(Math.max(1, semaphore.availablePermits()));
                    if (this.semaphore.tryAcquire()) {
                        return;
                    }
                } else {
                    runnable.run();
                }
            }
        } finally {
            // Runs on every exit, including an interrupt thrown from the semaphore.
            orCreateThreadQueue.waiter = threadBlockingWaiter;
        }
    }

    public void release() {
        this.semaphore.release();
        // The permit is added first, so a waiter woken through ThreadQueue finds it on its
        // recheck.
        ThreadQueue.release(this);
    }

    public boolean tryAcquire(long time, TimeUnit unit) throws InterruptedException {
        // The timeout is converted to milliseconds up front. For example, 2 seconds gives 2000.
        long convert = TimeUnit.MILLISECONDS.convert(time, unit);
        ThreadQueue orCreateThreadQueue = ThreadQueue.getOrCreateThreadQueue(Thread.currentThread());
        ThreadBlockingWaiter threadBlockingWaiter = (ThreadBlockingWaiter) orCreateThreadQueue.waiter;
        orCreateThreadQueue.waiter = this;
        Semaphore semaphore = orCreateThreadQueue.queueSemaphore;
        try {
            if (this.semaphore.tryAcquire()) {
                return true;
            }
            long currentTimeMillis = System.currentTimeMillis();
            while (true) {
                Runnable runnable = orCreateThreadQueue.remove();
                if (runnable == null) {
                    // Each blocking wait uses the full timeout, not the time left. If no signal
                    // arrives within it, the method returns false.
                    if (!semaphore.tryAcquire(Math.max(1, semaphore.availablePermits()), convert, TimeUnit.MILLISECONDS)) {
                        return false;
                    }
                    if (this.semaphore.tryAcquire()) {
                        return true;
                    }
                    // After a wake-up that brought no release, the total elapsed time since the
                    // start ends the wait once it reaches the timeout.
                    if (System.currentTimeMillis() - currentTimeMillis >= convert) {
                        return false;
                    }
                } else {
                    runnable.run();
                }
            }
        } finally {
            orCreateThreadQueue.waiter = threadBlockingWaiter;
        }
    }
}
