package com.ixlefen

import android.content.Context
import android.content.SharedPreferences
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Counters that last one calendar day: the first read or write on a new day clears them all. */
class DailyControlPrefs private constructor() {

    private val prefs: SharedPreferences by lazy {
        GlobalConfig.getInstance().context.getSharedPreferences("daily_control", Context.MODE_PRIVATE)
    }

    fun resetIfNewDay() {
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        if (prefs.getString(DAY_KEY, null) != today) {
            prefs.edit().clear().putString(DAY_KEY, today).apply()
        }
    }

    fun getInt(key: String, default: Int): Int {
        resetIfNewDay()
        return prefs.getInt(key, default)
    }

    fun putInt2(key: String, value: Int) {
        resetIfNewDay()
        prefs.edit().putInt(key, value).apply()
    }

    companion object {
        private const val DAY_KEY = "__daily_control_day"

        @JvmStatic
        val instance: DailyControlPrefs by lazy { DailyControlPrefs() }
    }
}
