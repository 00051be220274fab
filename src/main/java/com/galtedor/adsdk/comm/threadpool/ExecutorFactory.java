/*
 * Builds fixed-size thread pools whose threads get readable names. Each pool gets a
 * NamedThreadFactory, which names a thread from three parts: the caller's prefix, a process-wide
 * pool counter and a per-factory thread counter. createPrefixedPool and createPool differ only in
 * the prefix they pass in.
 */
package com.galtedor.adsdk.comm.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorFactory {
    /**
     * Puts "galtedor_" in front of the caller's prefix; createPool uses the prefix as given.
     */
    public static ExecutorService createPrefixedPool(String prefix, int poolSize) {
        return Executors.newFixedThreadPool(poolSize, createThreadFactory("galtedor_" + prefix));
    }

    public static ThreadFactory createThreadFactory(String prefix) {
        return new ExecutorFactory.NamedThreadFactory(prefix);
    }

    // 线程工厂类
    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * Shared by every factory, so each new factory takes the next pool number even when two
         * factories use the same prefix.
         */
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        private final ThreadGroup group;
        /**
         * Counts the threads of this factory only, starting at 1.
         */
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        public NamedThreadFactory(String prefix) {
            SecurityManager s = System.getSecurityManager();
            this.group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            // Example: prefix "galtedor_imgload" with pool number 2 names threads
            // "galtedor_imgload2-thread-1", "galtedor_imgload2-thread-2", and so on.
            this.namePrefix = prefix + POOL_NUMBER.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 lets the platform pick its default.
            Thread t = new Thread(this.group, r, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
            // A new thread inherits daemon status and priority from the thread that creates it.
            // Both are reset here, so every pool thread is non-daemon at normal priority (5),
            // whatever thread first submits work.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }

            if (t.getPriority() != 5) {
                t.setPriority(5);
            }
            return t;
        }
    }

    public static ExecutorService createPool(String prefix, int poolSize) {
        return Executors.newFixedThreadPool(poolSize, createThreadFactory(prefix));
    }
}
