package com.ixlefen;

import android.util.Log;

/** Development log lines, written to logcat. */
public final class DebugLogger {

    /** The message first, then the tag. */
    public static void debug(String msg, String tag) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
