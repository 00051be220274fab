package com.ixlefen;

/**
 * The FrameScheduler that event loops report to, when one is installed (tests install one to
 * control time); null otherwise.
 */
public final class ThreadFrameSchedulers {
    private static volatile FrameScheduler current;

    private ThreadFrameSchedulers() {
    }

    public static FrameScheduler getCurrent() {
        return current;
    }
}
