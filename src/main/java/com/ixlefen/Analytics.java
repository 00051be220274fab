package com.ixlefen;

/** SensorsEventTracker under the name its callers track through. */
public class Analytics extends SensorsEventTracker {

    public static void trackWithProperties(String eventName, EventParams params) {
        track(eventName, params);
    }

    public static void logEvent(String eventName, EventParams params) {
        track(eventName, params);
    }
}
