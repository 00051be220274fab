package com.ixlefen;

import kotlin.Pair;

/** Splits a count into its number and unit for display, e.g. 12345 into ("1.2", "万"). */
public final class BookCountFormatter {

    public static Pair<String, String> formatFollowerCount(int count) {
        if (count >= 100000000) {
            return new Pair<>(oneDecimal(count / 100000000.0), "亿");
        }
        if (count >= 10000) {
            return new Pair<>(oneDecimal(count / 10000.0), "万");
        }
        return new Pair<>(String.valueOf(count), "");
    }

    public static Pair<String, String> formatWordCount(int count) {
        if (count >= 10000) {
            return new Pair<>(oneDecimal(count / 10000.0), "万");
        }
        if (count >= 1000) {
            return new Pair<>(oneDecimal(count / 1000.0), "千");
        }
        return new Pair<>(String.valueOf(count), "");
    }

    private static String oneDecimal(double value) {
        String text = String.format(java.util.Locale.US, "%.1f", value);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
