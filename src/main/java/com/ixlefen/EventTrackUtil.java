package com.ixlefen;

public class EventTrackUtil {

    public static void report(EventParams eventBuilder, String... categories) {
        SensorsTracker2.reportButtonClickCategories(eventBuilder, categories);
    }

    public static void reportAll(EventParams eventBuilder, String... categories) {
        SensorsTracker2.reportPageCategories(eventBuilder, categories);
    }
}
