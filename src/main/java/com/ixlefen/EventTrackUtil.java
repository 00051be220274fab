package com.ixlefen;

public class EventTrackUtil {

    public static void report(EventParams eventBuilder, String... categories) {
        StatisticsTracker.trackButtonClickLevels(eventBuilder, categories);
    }

    public static void reportAll(EventParams eventBuilder, String... categories) {
        StatisticsTracker.trackPageShowLevels(eventBuilder, categories);
    }
}
