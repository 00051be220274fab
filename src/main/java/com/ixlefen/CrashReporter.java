package com.ixlefen;

import android.content.Context;

/**
 * Crash reporting's start. No crash service is reachable, so it only marks itself started and
 * then runs the follow-up the caller gave.
 */
public class CrashReporter {
    private static boolean started;

    public static void init(Context context, Runnable then) {
        started = context != null;
        if (then != null) {
            then.run();
        }
    }

    public static boolean isStarted() {
        return started;
    }
}
