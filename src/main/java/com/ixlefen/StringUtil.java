package com.ixlefen;

/** Null-safe string helpers. */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** The text, or "" for null. */
    public static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
