package com.ixlefen;

/** Lets through one click in each interval: the instance for its own view, the static checks for all. */
public class ClickThrottle {

    private static final long INTERVAL = 1000L;
    private static long lastGlobalClick;
    private long lastClick;

    /** True when this throttle's previous click came less than interval ms ago; either way this click is the last. */
    public synchronized boolean isFastClick(long interval) {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClick < interval;
        lastClick = now;
        return fast;
    }

    /** True when a click is let through: none in the last second. */
    public static synchronized boolean check() {
        long now = System.currentTimeMillis();
        boolean allowed = now - lastGlobalClick >= INTERVAL;
        lastGlobalClick = now;
        return allowed;
    }

    public static boolean isClickAllowed() {
        return check();
    }
}
