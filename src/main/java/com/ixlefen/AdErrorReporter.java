package com.ixlefen;

import android.text.TextUtils;

/**
 * Reports business errors (ads, chapters, tables of contents, attribution) as ZSSQBusinessError
 * events: the first field is the error's source, the others, in the caller's order, its reason.
 */
public class AdErrorReporter {

    private static void send(Object... fields) {
        StringBuilder reason = new StringBuilder();
        for (int i = 1; i < fields.length; i++) {
            if (i > 1) {
                reason.append(" | ");
            }
            reason.append(fields[i]);
        }
        EventTracker2.track("ZSSQBusinessError", EventParams.create()
                .put("business_error_source", fields.length > 0 ? String.valueOf(fields[0]) : "")
                .put("business_error_reason", reason.toString()));
    }

    /** "网络错误" without a code, "业务错误" for 200, "http错误" for any other. */
    public static String toErrorCode(String code) {
        return TextUtils.isEmpty(code) ? "网络错误" : "200".equals(code) ? "业务错误" : "http错误";
    }

    public static void report(Object... fields) {
        send(fields);
    }

    public static void reportSdkError(Object... fields) {
        send(fields);
    }

    public static void reportAdError(Object... fields) {
        send(fields);
    }

    public static void reportRequestError(Object... fields) {
        send(fields);
    }

    public static void reportTocError(Object... fields) {
        send(fields);
    }

    public static void reportEmptyToc(Object... fields) {
        send(fields);
    }

    public static void reportChapterLoadFailure(Object... fields) {
        send(fields);
    }

    public static void reportChapterDownloadFailure(Object... fields) {
        send(fields);
    }

    public static void reportDownloadError(Object... fields) {
        send(fields);
    }
}
