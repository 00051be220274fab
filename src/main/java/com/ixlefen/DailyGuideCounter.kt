/*
 * Decides whether a guide may be shown today from a session-preference entry stored under the key
 * as "date:count", and records each showing. Call shouldShowGuide before recordGuideShown, because
 * the count it loads is the one recordGuideShown increments.
 */
package com.ixlefen

import android.text.TextUtils
import java.util.Date

class DailyGuideCounter(var key: String) {
    /**
     * Today's day string, fixed when the counter is created.
     */
    var date: String = DateTimeUtil.formatDayString(Date())
    var count = 0
    fun shouldShowGuide(max: Int): Boolean {
        val sp = PreferenceManager2.getSessionPrefs()
        val stored = sp.getString(key, "")
        if (stored.isNullOrEmpty()) {
            return true
        }
        // stored as "date:count"
        val data = stored.split(":")
        if (data.size < 2) {
            return true
        }
        count = data[1].toInt()
        val lastDate = data[0]
        AdClickUtils.logDebugIfEnabled(
            "每日首次引导[$key:$date:$lastDate:$count]",
            "ReadGold"
        )
        // The cap spans days because count is not reset on a new date. For example, with max 3 and
        // a stored "…:3", this returns false even on a later day.
        if (count >= max) {
            return false
        }
        // Below the cap, show only if the last showing was on a different day.
        return !TextUtils.equals(date, lastDate)
    }

    fun recordGuideShown() {
        val value = "$date:${count + 1}"
        AdClickUtils.logDebugIfEnabled("更新每日首次引导曝光=$key:$value", "ReadGold")
        PreferenceManager2.getSessionPrefs().putString(key, value)
    }
}
