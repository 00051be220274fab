package com.ixlefen;

import android.os.SystemClock;

/**
 * Tells a repeated click apart: a click within the window of the previous one is "fast".
 */
public class ClickThrottle {
    private static long lastClickTime;

    /** True when this click came within windowMs of the previous one; every call counts as a click. */
    public static synchronized boolean isFastClick(long windowMs) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < windowMs;
        lastClickTime = now;
        return fast;
    }

    /** True for a repeated click within half a second. */
    public static boolean check() {
        return isFastClick(500L);
    }

    public static boolean isClickAllowed() {
        return !isFastClick(500L);
    }
}
