package com.ixlefen;

import android.content.Context;
import android.content.SharedPreferences;

/** The carrier sign-in's settings; each value is read as the type of its default. */
public final class OperatorLoginPrefs {

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("operator_login", Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, Object defValue) {
        SharedPreferences prefs = prefs(context);
        if (defValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Long) {
            return prefs.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return prefs.getFloat(key, (Float) defValue);
        }
        return prefs.getString(key, defValue == null ? null : defValue.toString());
    }
}
