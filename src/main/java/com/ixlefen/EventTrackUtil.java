/*
 * Thin static wrappers over StatisticsTracker with two paths. report, reportClick and trackClick
 * all end in trackButtonClickLevels. reportAll, trackPageView and trackOnce all end in
 * trackPageShowLevels. Each passes the event builder and category levels through unchanged, and
 * none adds its own logic.
 */
package com.ixlefen;

public class EventTrackUtil {

    public static void report(EventParams eventBuilder, String... categories) {
        StatisticsTracker.trackButtonClickLevels(eventBuilder, categories);
    }

    public static void reportAll(EventParams eventBuilder, String... categories) {
        StatisticsTracker.trackPageShowLevels(eventBuilder, categories);
    }

    public static void reportClick(EventParams eventBuilder, String... categories) {
        report(eventBuilder, categories);
    }

    public static void trackClick(EventParams eventBuilder, String... categories) {
        report(eventBuilder, categories);
    }

    public static void trackPageView(EventParams eventBuilder, String... categories) {
        reportAll(eventBuilder, categories);
    }

    /** The page show a page reports once, when it is made. */
    public static void trackOnce(EventParams eventBuilder, String... categories) {
        reportAll(eventBuilder, categories);
    }
}
