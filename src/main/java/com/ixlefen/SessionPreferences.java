package com.ixlefen;

import android.content.Context;

/** The signed-in session's values, kept in the app's default preferences. */
public final class SessionPreferences {

    public static String getString(Context context, String key) {
        return SharedPreferencesUtil.getString(context, key, null);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferencesUtil.putString(context, key, value);
    }
}
