package com.galtedor.adsdk.comm;

import android.util.Log;

/**
 * Log lines of the SDK's views and downloads; they go out as {@link LogUtils} decides, errors
 * always.
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void log(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.info(tag, msg);
    }

    public static void w(String tag, String msg) {
        LogUtils.warn(tag, msg);
    }

    public static void warn(String tag, String msg) {
        LogUtils.warn(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
