/*
 * Wraps Android's CountDownTimer so only one countdown runs at a time: start cancels any earlier
 * one, ticks report whole seconds left, and isFinished stays true from start until the timer
 * finishes or is cancelled.
 */
package com.ixlefen

import android.os.CountDownTimer

class CountdownTimer {

    private var timer: CountDownTimer? = null
    var isFinished = false
        private set

    fun cancel() {
        timer?.cancel()
        timer = null
        isFinished = false
    }

    fun start(
        durationMillis: Long,
        onFinishAction: Runnable,
        onTick: ((Int) -> Unit)? = null
    ) {
        cancel()
        isFinished = true
        timer = object : CountDownTimer(durationMillis, 1000) {
            override fun onTick(remainingMillis: Long) {
                // Integer division truncates, so 2999 ms remaining is reported as 2.
                onTick?.invoke((remainingMillis / 1000).toInt())
            }

            override fun onFinish() {
                isFinished = false
                onFinishAction.run()
            }
        }.apply {
            start()
        }
    }
}
