package com.ixlefen;

/** The Kotlin pages' small helpers: dp conversions through DensityUtil2, and null-safe values. */
public class DimenUtil {

    public static int dpToPx(int dp) {
        return DensityUtil2.dp2px(dp);
    }

    public static int dp2px(int dp) {
        return DensityUtil2.dp2px(dp);
    }

    public static float dp2pxFloat(float dp) {
        return DensityUtil2.dp2pxFloat(dp);
    }

    public static int orZero(Integer value) {
        return value != null ? value : 0;
    }

    public static String orEmpty(String text) {
        return text != null ? text : "";
    }

    public static String nullToEmpty(String text) {
        return orEmpty(text);
    }

    public static String formatText(String text) {
        return orEmpty(text);
    }

    public static String toDisplayText(String text) {
        return orEmpty(text);
    }

    public static String getMessage(String message) {
        return orEmpty(message);
    }

    public static String toBookId(String bookId) {
        return orEmpty(bookId);
    }

    /** The token as the query carries it: "" for none (the request encodes the query itself). */
    public static String encode(String token) {
        return orEmpty(token);
    }
}
