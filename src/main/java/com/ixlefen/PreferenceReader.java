package com.ixlefen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file of the app, opened on first use.
 */
public class PreferenceReader {
    private final String name;

    public PreferenceReader(String name) {
        this.name = name;
    }

    public SharedPreferences prefs() {
        return GlobalConfig.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    /** The first of the defaults (0 without one) when the key is not stored. */
    public long getLong(String key, Long... defaults) {
        return getLong(key, defaults.length > 0 && defaults[0] != null ? defaults[0] : 0L);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
