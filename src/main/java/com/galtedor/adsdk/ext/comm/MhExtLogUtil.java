package com.galtedor.adsdk.ext.comm;

import android.util.Log;

/**
 * Thin wrappers over android.util.Log that emit only while the static DEBUG flag is true. The flag
 * starts false, so nothing is logged until a caller sets it.
 */
public class MhExtLogUtil {
    /**
     * Read on every call, so a change takes effect at once for every wrapper.
     */
    public static boolean DEBUG = false;

    public static void d(String tag, String msg, Throwable tr) {
        if (DEBUG) Log.d(tag, msg, tr);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (DEBUG) Log.v(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (DEBUG) Log.e(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        if (DEBUG) Log.e(tag, msg);
    }

}
