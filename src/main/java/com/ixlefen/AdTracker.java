package com.ixlefen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Tanx ad SDK's own bidding, error and event reports. Analytics are not sent from this build:
 * every report is dropped.
 */
public class AdTracker {

    public static void reportBidding(List<? extends TanxBidAdSlot> ads) {
    }

    public static void reportError(int code, String tag, String message, String source) {
    }

    public static void trackError(int code, String tag, String message, String source) {
    }

    public static void trackEvent(String name, int eventId, String pid, String reqId, int code, String arg,
            String interactType, String extra, Map<String, String> args, String sessionId) {
    }

    /** The ids every event carries, to which a report adds its own values. */
    public static Map<String, Object> buildParams(String pid, String reqId, String creativeId, String templateId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        params.put("req_id", reqId);
        params.put("creative_id", creativeId);
        params.put("template_id", templateId);
        return params;
    }

    public static void track(String name, int eventId, String pid, String reqId, int code, String arg,
            Map<String, Object> args, String sessionId) {
    }

    public static void reportEvent(String name, int eventId, String pid, String reqId, String arg,
            Map<String, Object> args, String sessionId) {
    }

    public static void reportEventWithResult(String name, int eventId, int code, String pid, String reqId, String arg,
            String interactType, String extra, Map<String, Object> args, String sessionId) {
    }
}
