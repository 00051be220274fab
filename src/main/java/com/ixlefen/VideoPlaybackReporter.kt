/*
 * Sends the total video time as a VideoPlaying event, and writes debug logs only when GlobalConfig
 * is in debug mode.
 */
package com.ixlefen

import android.util.Log

object VideoPlaybackReporter {

    fun getVideoEventId(): Long = 11463000241L

    fun reportVideoTotalTime(totalTime: Int) {
        val vp = EventParams.create()
        vp.putInt("video_total_time", totalTime)
        SensorsEventTracker.track("VideoPlaying", vp)
    }

    fun logDebug(msg: String) {
        val config = GlobalConfig.getInstance()
        if (config.isDebug) {
            Log.i("HomeSmallVideo", msg)
        }
    }
}
