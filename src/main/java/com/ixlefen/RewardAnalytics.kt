/*
 * Sends reward and ad analytics events through SensorsEventTracker. Each event has a fixed name
 * and optional string or boolean properties collected in an EventParams. formatTime formats times
 * for display.
 */
package com.ixlefen

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object RewardAnalytics {
    @JvmStatic
    fun trackAdVideoClick(entranceType: String?) {
        val p = EventParams.create()
        p.put("entrance_type", entranceType)
        SensorsEventTracker.trackWithParams("AdvideoClick", p)
    }

    @JvmStatic
    fun trackChatLeave() {
        SensorsEventTracker.trackEvent("ChatLeave")
    }

    @JvmStatic
    fun trackRewardClick(entranceType: String, task1State: String, task2State: String) {
        val p = EventParams.create()
        p.put("entrance_type", entranceType)
        p.put("task1_state", task1State)
        p.put("task2_state", task2State)
        SensorsEventTracker.trackWithParams("RewardClick", p)
    }

    @JvmStatic
    fun trackRewardClosed(entranceType: String, closedWriterHongbao: Boolean) {
        val p = EventParams.create()
        p.put("entrance_type", entranceType)
        // This closing event uses the same RewardClick name as trackRewardClick and is told apart
        // by its boolean property.
        p.putBoolean("is_closed_writerhongbao", closedWriterHongbao)
        SensorsEventTracker.trackWithParams("RewardClick", p)
    }

    @JvmStatic
    fun trackRewardExposure(entranceType: String) {
        val p = EventParams.create()
        p.put("entrance_type", entranceType)
        SensorsEventTracker.trackWithParams("RewardExposure", p)
    }

    @JvmStatic
    fun trackRewardPageClick() {
        SensorsEventTracker.trackEvent("RewardpageClick")
    }

    @JvmStatic
    fun trackRewardPageLeave(task1State: String, task2State: String) {
        val p = EventParams.create()
        p.put("task1_state", task1State)
        p.put("task2_state", task2State)
        SensorsEventTracker.trackWithParams("RewardpageLeave", p)
    }

    @JvmStatic
    fun formatTime(date: Date): String {
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // callers. The 24-hour pattern turns 2:05 PM into "14:05", and any exception returns an
        // empty string.
        return try {
            SimpleDateFormat("HH:mm", Locale.CHINA).format(date)
        } catch (e: Exception) {
            ""
        }
    }
}
