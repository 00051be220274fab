/*
 * Logging entry points whose every method has an empty body, so each call discards its arguments.
 */
package com.ixlefen;

public class SilentLogger {
    public static void logDebug(String tag, String msg) {
    }

    public static void logException(String tag, Throwable e) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logThrowable(Throwable e) {
    }

    public static void logError(String tag, String msg) {
    }
}
