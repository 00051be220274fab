/*
 * Provides static wrappers over android.util.Log, filtered by the shared logLevel threshold. Each
 * method returns early when logLevel exceeds its own cut-off: 0 for verbose, 1 for debug, 2 for
 * info and 4 for error. For example, logLevel 2 drops verbose and debug but passes info and error.
 */
package com.ixlefen;

import android.util.Log;

public class FormatLogger  {
    public static int logLevel = 0;

    public static void verboseFormat(String str, String str2, Object... objArr) {
        String str3;
        if (logLevel > 0) {
            return;
        }
        // String.format runs only when arguments are given, so a message containing a literal
        // percent sign is logged unchanged when called without arguments.
        if (objArr.length > 0) {
            str3 = String.format(str2, objArr);
        } else {
            str3 = str2;
        }
        Log.v(str, str3);
    }

    public static void debugFormat(String str, String str2, Object... objArr) {
        String str3;
        if (logLevel > 1) {
            return;
        }
        if (objArr.length > 0) {
            str3 = String.format(str2, objArr);
        } else {
            str3 = str2;
        }
        Log.d(str, str3);
    }

    public static void infoFormat(String str, String str2, Object... objArr) {
        String str3;
        if (logLevel > 2) {
            return;
        }
        if (objArr.length > 0) {
            str3 = String.format(str2, objArr);
        } else {
            str3 = str2;
        }
        Log.i(str, str3);
    }

    public static void debug(String str, String str2) {
        if (logLevel > 1) {
            return;
        }
        Log.d(str, str2);
    }

    public static void info(String str, String str2) {
        if (logLevel > 2) {
            return;
        }
        Log.i(str, str2);
    }

    public static void error(String str, String str2) {
        if (logLevel > 4) {
            return;
        }
        Log.e(str, str2);
    }
}
