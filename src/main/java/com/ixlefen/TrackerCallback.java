package com.ixlefen;

import java.util.Map;

/** Told of each exposure trace: its event name, trace type, track name, two optional texts and the data. */
public interface TrackerCallback {
    void onTrace(String event, int traceType, String trackName, String arg1, String arg2, Map<String, Object> data);
}
