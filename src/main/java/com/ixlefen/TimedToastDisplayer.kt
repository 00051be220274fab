/*
 * Shows a ToastView inside an activity's content FrameLayout and removes it when a CountDownTimer
 * finishes. showToast cancels any running timer, positions and attaches the view, then starts a
 * countdown for the data's duration, so each new toast restarts the timing.
 */
package com.ixlefen

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.talvavan.ad.click.BottomToastView
import com.talvavan.ad.click.ToastView
import kotlin.random.Random

class TimedToastDisplayer : BaseToast<ToastData, ToastView>() {

    private var countDownTimer: CountDownTimer? = null

    fun cancelTimer() {
        countDownTimer?.cancel()
    }


    override fun createToastView(context: Context): ToastView {
        return BottomToastView(context)
    }

    override fun showToast(activity: Activity, data: ToastData) {
        cancelTimer()

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val height = ScreenMetrics.getScreenHeight(activity)
        if (height > 0) {
            params.gravity = Gravity.CENTER_HORIZONTAL.or(Gravity.TOP)
            // The view sits just above mid-screen with 0 to 9 px of random jitter. For example,
            // with height 2000 and 38 dp equal to 100 px, the margin is 1000 - 100 - 100 + 0..9,
            // so 800 to 809. A height that is not positive centers the view instead.
            params.topMargin =
                height / 2 - (height / 20) - DensityUtil2.dpToPx(38f) +
                        Random.nextInt(0, 10)
            AdClickUtils.logMessage("topMargin=" + params.topMargin)
        } else {
            params.gravity = Gravity.CENTER
        }

        val layer = activity.window.findViewById<FrameLayout>(android.R.id.content)
        val toastView = createToastView(activity)
        if (toastView != null) {
            setToastView(toastView)
            layer.addView(toastView, params)
            toastView.showText(data.text)
            startCountDown(data.durationInMillis)
        }
    }

    fun startCountDown(durationInMillis: Long) {
        // Ticks every 1000 ms with nothing done per tick, and only onFinish removes the toast. The
        // timer is kept in a field so cancelTimer can stop it.
        countDownTimer = object : CountDownTimer(durationInMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                removeToast()
            }
        }
        countDownTimer?.start()
    }

}
