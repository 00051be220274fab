package com.ixlefen;

import android.content.Context;
import android.content.SharedPreferences;

/** The device ids kept across runs, in their own preferences file. */
public final class DeviceIdStore {
    private static DeviceIdStore instance;
    private final SharedPreferences prefs;

    private DeviceIdStore(Context context) {
        prefs = context.getSharedPreferences("device_ids", Context.MODE_PRIVATE);
    }

    public static synchronized DeviceIdStore getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdStore(context.getApplicationContext());
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
