package com.ixlefen;

/** Registers the app's TrackerCallback, which TanxExposerTracker tells of each exposure. */
public class ExposerTracker {
    /** The callback of the most recently built config. */
    public static volatile TrackerCallback callback;

    public ExposerTracker(TrackerCallback trackerCallback) {
        callback = trackerCallback;
    }
}
