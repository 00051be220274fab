package com.ixlefen;

/** EventTracker2 under the name its callers track through. */
public class Analytics extends EventTracker2 {

    public static void trackWithProperties(String eventName, EventParams params) {
        track(eventName, params);
    }

    public static void logEvent(String eventName, EventParams params) {
        track(eventName, params);
    }
}
