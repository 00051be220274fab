package com.ixlefen;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Times named stages (a splash's ad start, a chapter's logging): start marks the beginning, and
 * trackEvent or end reports the time since then.
 */
public class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private final Map<String, Long> starts = new HashMap<>();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void start(String name) {
        starts.put(name, SystemClock.elapsedRealtime());
    }

    public void startTiming(String name) {
        start(name);
    }

    /** Reports the stage with the milliseconds since its start (-1 when it never started). */
    public synchronized void trackEvent(String name) {
        Long start = starts.get(name);
        long elapsed = start == null ? -1 : SystemClock.elapsedRealtime() - start;
        SensorsEventTracker.track("StageTiming", EventParams.create().put("stage", name).put("duration_ms", elapsed));
    }

    public synchronized void end(String name) {
        trackEvent(name);
        starts.remove(name);
    }
}
