package com.ixlefen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own key-value settings, kept in one SharedPreferences file.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return GlobalConfig.getInstance().getContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /** A configured text of a group, by index and sub-index; empty when none is configured. */
    public String getText(int group, int index, int subIndex) {
        return getString("text_" + group + "_" + index + "_" + subIndex, "");
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public boolean getBoolean(String key, Boolean defValue) {
        return prefs().getBoolean(key, defValue != null && defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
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

    public long getLongValue(String key, long defValue) {
        return getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * Would fetch the carrier sign-in's settings (its app ids and keys) from the sign-in service.
     * That service is not reachable here, so nothing is fetched and the stored settings stay.
     */
    public void fetchConfig(java.util.concurrent.ExecutorService executor, int sessionId) {
    }
}
