/*
 * Base for per-user settings stored in a private SharedPreferences file named by the subclass,
 * with every key prefixed by the current user's identifier and an underscore.
 */
package com.ixlefen;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class SettingsBase {
    public SharedPreferences prefs;

    /**
     * Called from the constructor before subclass fields are set, so it must not rely on them.
     */
    public abstract String getPrefsName();

    public SettingsBase() {
        prefs = GlobalConfig.getInstance()
                .getContext()
                .getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
    }

    public static String buildKey(String key) {
        return AccountManager.getUserIdentifier() + "_" + key;
    }

    public String getString(String key) {
        return prefs.getString(buildKey(key), "");
    }

    public void putString2(String key, String value) {
        prefs.edit()
                .putString(buildKey(key), value)
                .commit();
    }

}
