package com.galtedor.adsdk.player;

import java.util.Locale;

/**
 * Formats the time left of an ad video, as "mm:ss".
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
