package com.ixlefen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one named preferences file of the app. A getter's optional last argument is
 * the default; without one it is false, 0 or null.
 */
public class PreferenceReader {
    private final String name;
    private SharedPreferences prefs;

    public PreferenceReader(String name) {
        this.name = name;
    }

    private SharedPreferences prefs() {
        if (prefs == null) {
            prefs = GlobalConfig.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private static <T> T first(T[] values, T fallback) {
        return values != null && values.length > 0 && values[0] != null ? values[0] : fallback;
    }

    public boolean getBoolean(String key, Boolean... defaults) {
        return prefs().getBoolean(key, first(defaults, Boolean.FALSE));
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public int getInt(String key, Integer... defaults) {
        return prefs().getInt(key, first(defaults, 0));
    }

    public long getLong(String key, Long... defaults) {
        return prefs().getLong(key, first(defaults, 0L));
    }

    public String getString(String key, String... defaults) {
        return prefs().getString(key, first(defaults, null));
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
