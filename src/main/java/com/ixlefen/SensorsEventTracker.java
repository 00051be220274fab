package com.ixlefen;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * Sends named analytics events, with or without properties, to the analytics SDK.
 */
public class SensorsEventTracker {
    private static final SensorsEventTracker INSTANCE = new SensorsEventTracker();

    public static SensorsEventTracker getInstance() {
        return INSTANCE;
    }

    /** A page or action event: its name goes out as the page_name property of AppClick. */
    public void track(String pageName) {
        track("AppClick", EventParams.create().put("page_name", pageName));
    }

    public static void track(String eventName, EventParams params) {
        try {
            SensorsDataAPI.sharedInstance().track(eventName, params == null ? new JSONObject() : params.toJson());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackWithParams(String eventName, EventParams params) {
        track(eventName, params);
    }

    public static void trackEvent(String eventName) {
        track(eventName, null);
    }
}
