package com.ixlefen;

/**
 * Debug and info log lines under a tag, through the app's logger.
 */
public class AppLogger {

    public static void logInfo(String tag, String message) {
        Logger4.logInfo(tag, message);
    }

    public static void i(String tag, String message) {
        Logger4.logInfo(tag, message);
    }

    public static void debug(String tag, String message) {
        Logger4.logDebug(tag, message);
    }
}
