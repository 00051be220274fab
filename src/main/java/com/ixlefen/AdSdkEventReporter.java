package com.ixlefen;

import java.util.Map;

/** Receives the ad SDK's tracking events. */
public interface AdSdkEventReporter {
    void report(String category, String action, String label, int value, int duration, String env,
                String source, String status, Map<String, Object> extra, String timestamp);
}
