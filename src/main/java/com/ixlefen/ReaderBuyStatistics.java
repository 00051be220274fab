package com.ixlefen;

/**
 * The buy page's button texts and its open state. No text overrides are configured, so every
 * key shows its default text.
 */
public final class ReaderBuyStatistics {
    private static boolean pageOpen;

    public static String getText(String key, String defaultText) {
        return defaultText;
    }

    public static void onPageOpen() {
        pageOpen = true;
    }

    public static void onPageClose() {
        pageOpen = false;
    }
}
