package com.ixlefen;

import android.util.Log;

/** Logs what goes wrong while reading the OAID. */
public final class OaidLogger {
    public static void log(Throwable throwable) {
        Log.w("OAID", throwable);
    }
}
