package com.ixlefen;

import java.util.concurrent.locks.LockSupport;

/**
 * The shared event loop that runs delayed tasks for loops that cannot wait themselves, on its own
 * daemon thread.
 */
public final class EventLoops {
    public static final ThreadProvider eventLoop = new SharedLoop();

    private EventLoops() {
    }

    private static final class SharedLoop extends ThreadProvider implements Runnable {
        private final Thread thread;

        SharedLoop() {
            thread = new Thread(this, "DefaultExecutor");
            thread.setDaemon(true);
            thread.start();
        }

        @Override
        public Thread getThread() {
            return thread;
        }

        @Override
        public void run() {
            while (true) {
                long waitNanos = processNextEvent();
                if (waitNanos > 0) {
                    LockSupport.parkNanos(this, waitNanos);
                }
            }
        }
    }
}
