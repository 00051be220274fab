package com.ixlefen;

import android.util.Log;

/**
 * Log lines of the image pipeline, formatted with String.format. A tag may be a String or a Class
 * (its simple name is used).
 */
public final class FLog {

    private static String tag(Object tag) {
        return tag instanceof Class ? ((Class<?>) tag).getSimpleName() : String.valueOf(tag);
    }

    private static String format(String msg, Object... args) {
        return args.length == 0 ? msg : String.format(msg, args);
    }

    /** Verbose. */
    public static void v(Object tag, String msg, Object... args) {
        if (Log.isLoggable(tag(tag), Log.VERBOSE)) {
            Log.v(tag(tag), format(msg, args));
        }
    }

    public static void d(Object tag, String msg, Object... args) {
        if (Log.isLoggable(tag(tag), Log.DEBUG)) {
            Log.d(tag(tag), format(msg, args));
        }
    }

    /** Warning. */
    public static void w(Object tag, String msg, Object... args) {
        warn(tag, msg, args);
    }

    public static void warn(Object tag, String msg, Object... args) {
        Log.w(tag(tag), format(msg, args));
    }

    public static void e(Object tag, String msg, Object... args) {
        Log.e(tag(tag), format(msg, args));
    }

    public static void e(Object tag, Throwable tr, String msg, Object... args) {
        Log.e(tag(tag), format(msg, args), tr);
    }
}
