/*
 * Limits the exit dialog to once per calendar day and only while the read duration reported by
 * AppStats is below 600. The day is stored as a yyyy-MM-dd string in SharedPreferences and
 * compared with today's string.
 */
package com.ixlefen

import java.text.SimpleDateFormat
import java.util.Date

object ExitDialogHelper {
    @JvmStatic
    fun getTodayDate(): String = SimpleDateFormat("yyyy-MM-dd").format(Date(System.currentTimeMillis()))

    @JvmStatic
    fun shouldShowExitDialog(): Boolean {
        return AppStats.instance.getReadDuration() < 600 && !hasShownExitDialogToday()
    }

    @JvmStatic
    fun markExitDialogShown() {
        val config = GlobalConfig.getInstance()
        SharedPreferencesUtil.putString(config.context, "__show_exit_reader_dialog", getTodayDate())
    }

    @JvmStatic
    fun hasShownExitDialogToday(): Boolean {
        val config = GlobalConfig.getInstance()
        val lastShownDate = SharedPreferencesUtil.getString2(config.context, "__show_exit_reader_dialog", "")
        // Any stored value other than today's date, including the default, counts as not shown
        // today.
        return lastShownDate == getTodayDate()
    }

}
