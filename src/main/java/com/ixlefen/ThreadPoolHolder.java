/*
 * Lazily creates one shared holder around a two-thread executor and passes runnables to it,
 * skipping null ones.
 */
package com.ixlefen;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolHolder {

    public volatile static ThreadPoolHolder instance;
    public ThreadPoolExecutor executor;
    /**
     * Read only when the holder is constructed; changing them later does not resize the existing
     * executor.
     */
    public static int corePoolSize = 2;
    public static int maxPoolSize = 2;
    public static long keepAliveSeconds = 1;

    /**
     * Core and max are both 2 and the queue holds 12, so 14 tasks fit; a fifteenth runs on the
     * calling thread through CallerRunsPolicy instead of being rejected.
     */
    public ThreadPoolHolder() {
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(12), new ThreadPoolExecutor.CallerRunsPolicy());
    }

    /**
     * Double-checked locking; because instance is volatile, a thread that sees it non-null also
     * sees the executor set by the constructor.
     */
    public static ThreadPoolHolder getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolHolder.class) {
                if (instance == null) {
                    instance = new ThreadPoolHolder();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            try {
                // Exceptions from execute, such as a rejection after shutdown, are printed and not
                // rethrown.
                executor.execute(runnable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
