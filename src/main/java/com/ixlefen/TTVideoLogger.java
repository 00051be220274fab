/*
 * Writes debug and error logs under one tag, each gated by a bit of a shared mask.
 */
package com.ixlefen;

import android.util.Log;

public class TTVideoLogger {
    private static final String LOG_TAG = "TTVideoLog";

    public static int logLevelMask = 0x70;

    public static final void logDebug(final String name, final String log) {
        // Bit 1 gates debug output. With the default 0x70, (0x70>>1)&1 is 0, so debug is off,
        // while bit 6 gives 1 and errors print.
        if (((logLevelMask >> 1) & 0x1) == 1) {
            Log.d(LOG_TAG, String.format("<%s>%s", name, log));
        }
    }

    public static void logStackTrace(Throwable e) {
        if (((logLevelMask >> 1) & 0x1) == 1) {
            e.printStackTrace();
        }
    }

    public static void logError(final String name, final String log) {
        if (((logLevelMask >> 6) & 0x1) == 1) {
            Log.e(LOG_TAG, String.format("<%s>%s", name, log));
        }
    }
}
