package com.ixlefen;

/** Whether the read-aloud service is running. */
public final class TtsServiceState {
    private static volatile boolean running;

    public static boolean isRunning() {
        return running;
    }

    public static void setRunning(boolean isRunning) {
        running = isRunning;
    }
}
