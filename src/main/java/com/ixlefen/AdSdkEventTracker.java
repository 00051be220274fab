package com.ixlefen;

import java.util.Map;

/** The ad SDK's event tracker. Its analytics service is not part of this build: events are dropped. */
public final class AdSdkEventTracker {
    public static final AdSdkEventTracker INSTANCE = new AdSdkEventTracker();

    public static AdSdkEventTracker getInstance() {
        return INSTANCE;
    }

    public void track(String category, String action, String label, int value, int duration, String env,
                      String source, String status, Map<String, Object> extra, String timestamp) {
    }
}
