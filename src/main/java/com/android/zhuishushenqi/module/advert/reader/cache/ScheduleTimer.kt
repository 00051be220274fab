/*
 * Repeats a callback every duration milliseconds by chaining one-shot CountDownTimers. Each finish
 * runs the callback and starts a fresh countdown, until stopTimer cancels the current one.
 */
package com.android.zhuishushenqi.module.advert.reader.cache

import android.os.CountDownTimer
import com.ixlefen.AdClickUtils

/**
 * 请求广告定时器
 */
class ScheduleTimer(val mAdPosition: String?) {

    private var mTimer: CountDownTimer? = null

    private var mStartTimestamp: Long = 0 //定时器的开始时间

    fun startTimer(duration: Long, callback: Runnable? = null) {
        // Cancelling first keeps only one countdown active per instance, even when startTimer is
        // called again.
        stopTimer()
        mStartTimestamp = System.currentTimeMillis()
        AdClickUtils.logDebug("$mAdPosition ScheduleTimer start curTime:$mStartTimestamp, duration:$duration")
        mTimer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            // The callback runs before the restart, so a slow callback pushes the next cycle back
            // by its own run time.
            override fun onFinish() {
                val curTimestamp = System.currentTimeMillis()
                AdClickUtils.logDebug("$mAdPosition ScheduleTimer finish curTime=${curTimestamp}, interval=${curTimestamp - mStartTimestamp}")
                callback?.run()
                startTimer(duration, callback)
            }
        }
        mTimer?.start()
    }

    fun stopTimer() {
        mTimer?.cancel()
        mTimer = null
    }
}
