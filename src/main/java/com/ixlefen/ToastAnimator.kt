package com.ixlefen

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View

/** Pulses an ad-task toast so it catches the eye, and shows a pulsing banner toast with a text. */
object ToastAnimator {

    /** A scale pulse on [view] that repeats until cancelled; not started. */
    @JvmStatic
    fun createAnimator(view: View): Animator {
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.1f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.1f)
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).apply {
            duration = 500L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
    }

    @JvmStatic
    fun startAnimator(view: View): Animator = createAnimator(view).also { it.start() }

    @JvmStatic
    fun show(activity: Activity, text: String?) {
        BannerToastPresenter().showToast(activity, ToastAdData(text))
    }

    @JvmStatic
    fun showToast(activity: Activity, text: String?) = show(activity, text)
}
