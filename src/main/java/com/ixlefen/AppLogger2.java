/*
 * Wraps one process-wide LogWriter behind static methods. init creates it only on the first call,
 * and every logging method silently does nothing while it is null. flushAndRelease ends the cycle:
 * it turns the collected log into a payload, sends it on a background thread and drops the writer.
 * After that, calls are no-ops until init runs again.
 */
package com.ixlefen;

import android.content.Context;

public class AppLogger2 {
    public static LogWriter logger;

    public static void init(Context context) {
        if (logger != null) {
            return;
        }

        logger = new LogWriter(context);
    }

    public static void logDebug(String tag, String msg, String debuggableTag) {
        if (logger == null) {
            return;
        }
        logger.debug(tag, msg, debuggableTag);
    }

    public static void logError(String tag, String msg, Throwable t) {
        if (logger == null) {
            return;
        }
        logger.error(tag, msg, t);
    }

    public static void logErrorWithExtra(String tag, String msg, Throwable t, String debuggableTag) {
        if (logger == null) {
            return;
        }
        logger.errorWithExtra(tag, msg, t, debuggableTag);
    }

    public static void logException(String tag, Throwable t) {
        if (logger == null) {
            return;
        }
        // A null throwable logs nothing; otherwise the simple class name becomes the message.
        if (t != null && t.getClass() != null) {
            String name = t.getClass().getSimpleName();
            logger.error(tag, name, t);
        }

    }

    public static void sendInBackground(Context context, String json) {
        // Each call starts a new thread rather than queuing on a shared one.
        Thread executeThread = new Thread(new CashierStatisticTask(context, json));
        executeThread.start();
    }

    public static synchronized void flushAndRelease(Context context, String userId) {
        if (logger == null) {
            return;
        }
        // The payload is built before the writer is nulled, so nothing logged beforehand is lost.
        // Because the method is synchronized, two concurrent flushes cannot both send.
        sendInBackground(context, logger.buildPayload(userId));
        logger = null;
    }
}
