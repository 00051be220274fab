package com.ixlefen;

/**
 * Button clicks and element shows named by their category levels (page first).
 */
public class StatTracker {

    public static void trackClick(String... categories) {
        StatisticsTracker.trackButtonClickLevels(EventParams.obtain(), categories);
    }

    public static void track(String... categories) {
        trackClick(categories);
    }

    public static void trackShow(String... categories) {
        StatisticsTracker.trackPageShowLevels(EventParams.obtain(), categories);
    }
}
