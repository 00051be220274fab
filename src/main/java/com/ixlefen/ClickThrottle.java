package com.ixlefen;

/**
 * Tells a repeated click apart: a click within the window of the previous one is "fast". An
 * instance throttles its own view's clicks; the static checks share one window across the app.
 */
public class ClickThrottle {

    private static long lastGlobalClick;
    private long lastClick;

    /** True when this throttle's previous click came within windowMs; every call counts as a click. */
    public synchronized boolean isFastClick(long windowMs) {
        long now = System.currentTimeMillis();
        boolean fast = lastClick != 0 && now - lastClick < windowMs;
        lastClick = now;
        return fast;
    }

    /** True for a repeated click within half a second. */
    public static synchronized boolean check() {
        long now = System.currentTimeMillis();
        boolean fast = lastGlobalClick != 0 && now - lastGlobalClick < 500L;
        lastGlobalClick = now;
        return fast;
    }

    public static boolean isClickAllowed() {
        return !check();
    }
}
