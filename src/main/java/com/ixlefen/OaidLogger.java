package com.ixlefen;

import android.util.Log;

/** Logs what goes wrong while reading device ids, when debug logging is on. */
public final class OaidLogger {
    public static volatile boolean debug;

    public static void setDebug(boolean debug) {
        OaidLogger.debug = debug;
    }

    public static void log(Throwable throwable) {
        if (debug) {
            Log.w("OAID", throwable);
        }
    }
}
