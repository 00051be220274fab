package com.ixlefen;

import android.webkit.SslErrorHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The user's answers to certificate warnings. */
public final class SslPreference {

    private static final Map<String, Boolean> PROCEEDED = new ConcurrentHashMap<>();

    /** Goes on loading through the handler, or cancels the load. */
    public static void setProceed(SslErrorHandler handler, boolean proceed) {
        if (proceed) {
            handler.proceed();
        } else {
            handler.cancel();
        }
    }

    /** Keeps whether the user chose to go on for this key. */
    public static void setProceeded(String key, boolean proceeded) {
        if (key != null) {
            PROCEEDED.put(key, proceeded);
        }
    }
}
