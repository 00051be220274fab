package com.ixlefen;

import android.os.HandlerThread;

import java.util.HashMap;

/** The exposure tracer's worker threads by name; the map is also their lock. */
public final class ExposerThreadRegistry {
    public static final HashMap<String, HandlerThread> threads = new HashMap<>();
}
