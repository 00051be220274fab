package com.ixlefen;

public class EventTrackUtil {

    public static void report(EventBuilder eventBuilder, String... categories) {
        SensorsTracker2.reportButtonClickCategories(eventBuilder, categories);
    }

    public static void reportAll(EventBuilder eventBuilder, String... categories) {
        SensorsTracker2.reportPageCategories(eventBuilder, categories);
    }
}
