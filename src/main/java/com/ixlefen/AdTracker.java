package com.ixlefen;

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
}
