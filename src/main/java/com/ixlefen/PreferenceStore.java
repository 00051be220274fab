package com.ixlefen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences file of the app. Puts and clears are applied at once; removes wait for apply(),
 * so a subclass can remove several keys and then apply them together.
 */
public class PreferenceStore {
    private final String name;
    private SharedPreferences.Editor pending;

    public PreferenceStore(String name) {
        this.name = name;
    }

    private SharedPreferences prefs() {
        return GlobalConfig.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor editor() {
        if (pending == null) {
            pending = prefs().edit();
        }
        return pending;
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        editor().putInt(key, value);
        apply();
    }

    public void remove(String... keys) {
        for (String key : keys) {
            editor().remove(key);
        }
    }

    public void removeKeys(String... keys) {
        remove(keys);
        apply();
    }

    public void clear() {
        editor().clear();
        apply();
    }

    public void apply() {
        if (pending != null) {
            pending.apply();
            pending = null;
        }
    }
}
