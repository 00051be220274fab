/*
 * Writes debug lines to Logcat only when the flag, copied from ReadingSessionState.paused when the
 * class loads, is set.
 */
package com.ixlefen;

import android.util.Log;

public class DebugLog {
    public static boolean enabled = ReadingSessionState.paused;
    public static void debug(String tag, String ms) {
        if (enabled) {
            Log.d(tag,ms);
        }

    }
}
