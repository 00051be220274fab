/*
 * Central holder of shared executors. Two fixed pools are created at class load. The db, io, scan
 * and common pools are created lazily by double-checked locking on volatile fields, each with its
 * own lock. createBookshelfPool returns a new cached pool on every call. shutdownScanPool stops
 * the scan pool, and releaseScanPool clears it once terminated so the next getScanPool builds a
 * fresh one; nothing here clears the other lazy pools.
 */
package com.ixlefen;

import com.android.base.ZSThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ScanCoordinator {
    public static final Object commonLock = new Object();
    public static final Object ioLock = new Object();
    public static final Object scanLock = new Object();
    private static final Object dbLock = new Object();
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    public static final Executor fixedPool2 = Executors.newFixedThreadPool(2);
    public static final Executor fixedPool4 = Executors.newFixedThreadPool(4);
    /**
     * When a pool cannot accept a task, the oldest queued task is dropped and the new one is
     * retried. The io, scan and common pools share this handler.
     */
    public static final RejectedExecutionHandler discardPolicy = new ThreadPoolExecutor.DiscardOldestPolicy();
    /**
     * Example: 8 processors give floor(4.0)+1 = 5, and 1 processor gives floor(0.5)+1 = 1. It is
     * read when the scan pool is first created.
     */
    public static int coreSize = (int) (Math.floor(0.5f * cpuCount) + 1);
    public static volatile ExecutorService dbPool;
    public static volatile ThreadPoolExecutor scanPool;
    public static volatile ThreadPoolExecutor ioPool;
    public static volatile ThreadPoolExecutor commonPool;

    public static ExecutorService createBookshelfPool() {
        return Executors.newCachedThreadPool(ZSThreadFactory.bookshelf());
    }

    public static ExecutorService getDbPool() {
        if (ScanCoordinator.dbPool == null) {
            synchronized (dbLock) {
                if (ScanCoordinator.dbPool == null) {
                    // A single thread runs db tasks one at a time in submission order.
                    ScanCoordinator.dbPool = Executors.newSingleThreadExecutor(ZSThreadFactory.db());
                }
            }
        }
        return ScanCoordinator.dbPool;
    }

    @Deprecated
    public static ThreadPoolExecutor getIoPool() {
        if (ioPool == null) {
            synchronized (ioLock) {
                if (ioPool == null) {
                    // With core size 0, tasks go to the 256-slot queue and one thread is started
                    // to drain it. The pool grows toward 32 threads only once the queue is full,
                    // and the zero keep-alive lets idle extra threads exit at once.
                    ioPool = new ThreadPoolExecutor(0, 32, 0, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(256),
                            discardPolicy);
                    ioPool.setThreadFactory(ZSThreadFactory.fix());
                }
            }
        }
        return ioPool;
    }

    public static ThreadPoolExecutor getScanPool() {
        if (scanPool == null) {
            synchronized (scanLock) {
                if (scanPool == null) {
                    // The arguments give equal core and maximum sizes and an unbounded
                    // LinkedBlockingQueue.
                    scanPool = new ScanThreadPool(coreSize, coreSize, 10, TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue(), discardPolicy);
                    scanPool.setThreadFactory(ZSThreadFactory.scan());
                }
            }
        }
        return scanPool;
    }

    public static Executor getFixedPool2() {
        return fixedPool2;
    }

    public static Executor getFixedPool4() {
        return fixedPool4;
    }

    @Deprecated
    public static ThreadPoolExecutor getCommonPool() {
        if (commonPool == null) {
            synchronized (commonLock) {
                if (commonPool == null) {
                    // Eight core threads take the first tasks. Only after 64 tasks are queued does
                    // the pool grow toward 32 threads, and beyond that new tasks displace the
                    // oldest queued one.
                    commonPool = new ThreadPoolExecutor(8, 32, 2, TimeUnit.SECONDS,
                            new LinkedBlockingQueue(64), discardPolicy);
                    commonPool.setThreadFactory(ZSThreadFactory.common());
                }
            }
        }
        return commonPool;
    }

    public static void releaseScanPool() {
        // Clears the reference only once the pool is both shut down and fully terminated. Called
        // right after shutdownNow, while tasks are still finishing, it leaves the old pool in
        // place.
        if (scanPool != null && scanPool.isShutdown() && scanPool.isTerminated()) {
            synchronized (scanLock) {
                if (scanPool != null && scanPool.isShutdown() && scanPool.isTerminated()) {
                    scanPool = null;
                }
            }
        }
    }

    public static void shutdownScanPool() {
        if (scanPool != null && !scanPool.isShutdown() && !scanPool.isTerminated()) {
            try {
                // shutdownNow interrupts running scan tasks and returns queued ones without
                // running them; it does not wait for them to end.
                scanPool.shutdownNow();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
