package com.ixlefen;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared thread pools, each made on first use.
 */
public class AppExecutors {
    private static ExecutorService commonPool;
    private static ExecutorService dbPool;
    private static ExecutorService ioPool;
    private static ExecutorService fixedPool2;

    public static synchronized ExecutorService getCommonPool() {
        if (commonPool == null) {
            commonPool = Executors.newCachedThreadPool();
        }
        return commonPool;
    }

    public static ExecutorService getExecutor() {
        return getCommonPool();
    }

    /** One thread, so database writes keep their order. */
    public static synchronized ExecutorService getDbPool() {
        if (dbPool == null) {
            dbPool = Executors.newSingleThreadExecutor();
        }
        return dbPool;
    }

    public static synchronized ExecutorService getIoPool() {
        if (ioPool == null) {
            ioPool = Executors.newFixedThreadPool(4);
        }
        return ioPool;
    }

    public static synchronized ExecutorService getFixedPool2() {
        if (fixedPool2 == null) {
            fixedPool2 = Executors.newFixedThreadPool(2);
        }
        return fixedPool2;
    }

    /** A new single-thread pool for each bookshelf load. */
    public static ExecutorService createBookshelfPool() {
        return Executors.newSingleThreadExecutor();
    }

    /** The local-book scan runs on ScanCoordinator's scan pool: stopping the scan stops that pool, and the next scan makes a new one. */
    public static synchronized void shutdownScanPool() {
        ScanCoordinator.shutdownScanPool();
    }
}
