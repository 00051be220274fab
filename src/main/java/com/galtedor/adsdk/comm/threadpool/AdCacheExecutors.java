/*
 * Holds one shared fixed pool of four threads whose names start with "ad_cache_", created when the
 * class loads.
 */
package com.galtedor.adsdk.comm.threadpool;

import java.util.concurrent.ExecutorService;

public class AdCacheExecutors {
    public static final ExecutorService pool = ExecutorFactory.createPool("ad_cache_", 4);

    public static ExecutorService getPool() {
        return pool;
    }
}
