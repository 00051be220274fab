package com.galtedor.adsdk.comm;

import android.os.SystemClock;

/**
 * Tells a click that follows the previous one within half a second.
 */
public final class FastClickChecker {

    private static final long INTERVAL_MS = 500;

    private long lastClick;

    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < INTERVAL_MS;
        lastClick = now;
        return fast;
    }
}
