/*
 * Shows a WriterToastView at the top of an activity's content frame and slides it down by
 * animating its top margin from 0 to 20dp over 200 ms. It removes the view after six seconds, when
 * the view dismisses itself, or when removeToast is called. show sets the container, layout
 * params, animator and timer that the other methods read, and removeToast clears them.
 */
package com.ixlefen

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.android.zhuishushenqi.module.task.writer.WriterToastView

class WriterToastController {
    private var container: FrameLayout? = null
    private var toastView: WriterToastView? = null
    private var layoutParams: FrameLayout.LayoutParams? = null
    private var animator: Animator? = null
    private var timer: CountDownTimer? = null

    fun show(activity: Activity, view: WriterToastView, listener: ToastListener?) {
        try {
            // Returns without changes when the activity is finishing or destroyed.
            if (activity.isFinishing || activity.isDestroyed) return
            toastView = view
            val decorView = activity.findViewById<FrameLayout>(android.R.id.content)
            toastView?.setOnDismissCallback(object : WriterToastView.OnDismissListener {
                override fun onDismiss() {
                    // A dismiss from the view cancels the six-second timer and drops the view
                    // reference.
                    cancelTimer()
                    removeToast()
                    toastView = null
                }
            })
            val viewHeight = DensityUtil2.dp(20)
            container = decorView
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            params.topMargin = 0
            layoutParams = params
            container?.addView(toastView, params)
            toastView?.setOnClickListener(ToastClickListener(listener))
            animateTopMargin(viewHeight, 200)
            scheduleAutoDismiss(6000)
            listener?.onShown()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    fun animateTopMargin(to: Int, duration: Long) {
        val animator = ValueAnimator.ofInt(0, to)
        animator.interpolator = LinearInterpolator()
        animator.duration = duration
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                try {
                    // Each frame writes the value into the shared params. Once removeToast has set
                    // them to null, further frames change nothing.
                    val value = animation.animatedValue as Int
                    val lp = layoutParams
                    if (lp != null) {
                        lp.topMargin = value
                        container?.updateViewLayout(toastView, lp)
                    }
                } catch (_: Exception) {
                }
            }
        })
        animator.start()
        // Stored so that removeToast can cancel the animation if it is still running.
        this.animator = animator
    }

    fun scheduleAutoDismiss(durationMs: Long) {
        // Cancelling first leaves at most one timer pending.
        cancelTimer()
        // Only onFinish acts, and the ticks every 1000 ms are ignored.
        timer = object : CountDownTimer(durationMs, 1000) {
            override fun onFinish() {
                removeToast()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }
        timer?.start()
    }

    fun isShowing(): Boolean {
        // True only while the view is attached, so a removed view that is still referenced counts
        // as not showing.
        return toastView?.parent != null
    }

    fun removeToast() {
        try {
            container = null
            layoutParams = null
            // The view is detached from its current parent, not from the stored container, which
            // was already cleared above.
            val parent = toastView?.parent as? ViewGroup
            parent?.removeView(toastView)
            animator?.let {
                if (it.isRunning) it.cancel()
            }
            animator = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * onShown fires after the view is added and its animation and timer have started, and onClick
     * fires on each tap of the toast.
     */
    interface ToastListener {
        fun onClick()
        fun onShown()
    }

    private class ToastClickListener(private val listener: ToastListener?) : View.OnClickListener {
        override fun onClick(view: View?) {
            listener?.onClick()
        }
    }

    companion object {
    }
}
