package com.galtedor.adsdk.comm.image;

import android.net.TrafficStats;

/**
 * Tags the network traffic of an image load on the current thread: {@link #enter()} before the
 * load, {@link #exit()} after it.
 */
public final class ThreadStatsGuard {

    private static final int TAG = 0x6d68;
    private static final ThreadStatsGuard INSTANCE = new ThreadStatsGuard();

    public static ThreadStatsGuard getInstance() {
        return INSTANCE;
    }

    public void enter() {
        TrafficStats.setThreadStatsTag(TAG);
    }

    public void exit() {
        TrafficStats.clearThreadStatsTag();
    }
}
