package com.ixlefen;

/**
 * Counts an activity popup show under its page's event source.
 */
public class PopupStats {

    public static void reportShow(String eventSource, String popupId) {
        AdManager.trackEvent(eventSource, popupId);
    }

    public static void record(String eventSource, String popupId) {
        reportShow(eventSource, popupId);
    }
}
