/*
 * Sends log lines to android.util.Log only while the static enabled flag is true. The flag starts
 * false, so nothing is logged until setEnabled(true). Every tag is prefixed with tagPrefix. The
 * info, debug, error and warn methods share one chunking scheme for long text, while
 * logErrorWithCause and logThrowable send a single entry with the throwable.
 */
package com.ixlefen;

import android.util.Log;

public class Logger4 {

    public static String tagPrefix = "zhuishushenqi----";

    public static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        Logger4.enabled = enabled;
    }

    public static void logInfo(String TAG, String MESSAGE) {

        if (enabled) {
            if (MESSAGE != null && MESSAGE.length() > 0) {
                // Splits the text into 2048-character pieces under the same tag, so a long message
                // spreads over several entries instead of one that logcat may cut off. With length
                // 5000 the loop logs [0, 2048) and [2048, 4096), then the last call logs [4096,
                // 5000). With length 2048 the loop is skipped and one call logs the whole text.
                int maxLogSize = 2048;
                int start = 0;
                int end = maxLogSize;
                int len = MESSAGE.length();
                while (end < len) {
                    Log.i(tagPrefix + TAG, MESSAGE.substring(start, end));
                    start = end;
                    end += maxLogSize;
                }
                Log.i(tagPrefix + TAG, MESSAGE.substring(start, len));
            } else {
                // A null or empty message is logged under tagPrefix alone, without TAG;
                // String.valueOf turns null into the text null.
                Log.i(tagPrefix, String.valueOf(MESSAGE));
            }
        }
    }

    public static void logDebug(String TAG, String MESSAGE) {
        if (enabled) {
            if (MESSAGE != null && MESSAGE.length() > 0) {
                int maxLogSize = 2048;
                int start = 0;
                int end = maxLogSize;
                int len = MESSAGE.length();
                while (end < len) {
                    Log.d(tagPrefix + TAG, MESSAGE.substring(start, end));
                    start = end;
                    end += maxLogSize;
                }
                Log.d(tagPrefix + TAG, MESSAGE.substring(start, len));
            } else {
                Log.d(tagPrefix, String.valueOf(MESSAGE));
            }
        }
    }

    public static void logError(String TAG, String MESSAGE) {

        if (enabled) {
            if (MESSAGE != null && MESSAGE.length() > 0) {
                int maxLogSize = 2048;
                int start = 0;
                int end = maxLogSize;
                int len = MESSAGE.length();
                while (end < len) {
                    Log.e(tagPrefix + TAG, MESSAGE.substring(start, end));
                    start = end;
                    end += maxLogSize;
                }
                Log.e(tagPrefix + TAG, MESSAGE.substring(start, len));
            } else {
                Log.e(tagPrefix, String.valueOf(MESSAGE));
            }
        }
    }

    public static void logErrorWithCause(String TAG, String MESSAGE, Throwable cause) {

        if (enabled) {
            Log.e(tagPrefix + TAG, MESSAGE, cause);
        }
    }

    public static void logThrowable(String TAG, Throwable throwable) {

        if (enabled) {
            // The empty message leaves the throwable and its stack trace as the entry's content.
            Log.e(tagPrefix + TAG, "", throwable);
        }
    }

    public static void logWarn(String TAG, String MESSAGE) {

        if (enabled) {
            if (MESSAGE != null && MESSAGE.length() > 0) {
                int maxLogSize = 2048;
                int start = 0;
                int end = maxLogSize;
                int len = MESSAGE.length();
                while (end < len) {
                    Log.w(tagPrefix + TAG, MESSAGE.substring(start, end));
                    start = end;
                    end += maxLogSize;
                }
                Log.w(tagPrefix + TAG, MESSAGE.substring(start, len));
            } else {
                Log.w(tagPrefix, String.valueOf(MESSAGE));
            }
        }
    }

}
