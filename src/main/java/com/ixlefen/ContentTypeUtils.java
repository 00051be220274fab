package com.ixlefen;

import java.util.Locale;

/**
 * Blank-text checks, and counts written short: 10000 and more in 万 with one decimal (12345 gives
 * "1.2万"), smaller counts as they are.
 */
public class ContentTypeUtils {

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        String text = String.format(Locale.US, "%.1f", count / 10000.0);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + "万";
    }

    public static String formatWan(long count) {
        return formatCount(count);
    }

    public static String formatWanOneDecimal(long count) {
        return formatCount(count);
    }

    public static String formatCompact(long count) {
        return formatCount(count);
    }
}
