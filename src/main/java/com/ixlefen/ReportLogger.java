/*
 * Logging helpers. Exceptions print their stack trace; logMessage ignores its input, so
 * reportMessage, which passes the "YWReport" tag, produces no output.
 */
package com.ixlefen;

public class ReportLogger {
    public static void logException(Exception exception) {
        if (exception != null) {
            exception.printStackTrace();
        }
    }

    /**
     * The body is empty, so both arguments are dropped.
     */
    public static void logMessage(String str, String str2) {
    }

    public static void reportMessage(String str) {
        logMessage("YWReport", str);
    }
}
