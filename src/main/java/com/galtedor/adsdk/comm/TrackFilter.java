package com.galtedor.adsdk.comm;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps a tracking link from being reported twice: remembers the hashes of the links sent.
 */
public final class TrackFilter {

    private static final TrackFilter INSTANCE = new TrackFilter();

    private final Set<String> sent = new HashSet<>();

    public static TrackFilter getInstance() {
        return INSTANCE;
    }

    /** True when the hash was seen before; otherwise remembers it. */
    public synchronized boolean isDuplicate(String hash) {
        return !sent.add(hash);
    }

    /** No device is blacklisted from tracking. */
    public boolean isBlack(Context context) {
        return false;
    }
}
