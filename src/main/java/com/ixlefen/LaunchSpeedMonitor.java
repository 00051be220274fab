package com.ixlefen;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Measures named steps of the app's start and logs how long each took. */
public final class LaunchSpeedMonitor {
    public static final String TAG = "LaunchSpeedMonitor";
    private static final LaunchSpeedMonitor INSTANCE = new LaunchSpeedMonitor();
    private final Map<String, Long> starts = new HashMap<>();

    public static LaunchSpeedMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void begin(String step) {
        starts.put(step, SystemClock.elapsedRealtime());
    }

    /** Logs the step's time since its begin; a step never begun is ignored. */
    public synchronized void end(String step) {
        Long start = starts.remove(step);
        if (start != null) {
            Log.d(TAG, step + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }
}
