/*
 * Shows one toast-like view at a time on an activity's decor FrameLayout and removes it when a
 * countdown ends. attachView first clears any previous view and timer, stores the new view, adds
 * it to the decor, and then starts a timer whose onFinish calls removeView. showText builds a
 * single-line bold white label on a drawable background and goes through attachView. The
 * instance's view and timer are its only state. A duration of zero or less leaves the view shown
 * until removeView or dismissAndCancel is called.
 */
package com.ixlefen

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zhuishushenqi.R

class ToastOverlay {
    private var view: View? = null
    private var timer: CountDownTimer? = null

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    fun dismissAndCancel() {
        removeView()
        cancelTimer()
    }

    /**
     * Detaches the view from whatever parent holds it. With no view shown, it only clears the
     * field.
     */
    fun removeView() {
        val currentView = view
        if (currentView != null) {
            (currentView.parent as? ViewGroup)?.removeView(currentView)
        }
        view = null
    }

    @JvmOverloads
    fun attachView(activity: Activity, view: View, milliseconds: Long, layoutParams: FrameLayout.LayoutParams? = null) {
        // When the decor view is not a FrameLayout, nothing happens and any earlier view and timer
        // stay as they are.
        findDecorLayout(activity)?.let { decorView ->
            dismissAndCancel()
            this.view = view
            decorView.addView(view, layoutParams ?: createLayoutParams())
            cancelTimer()
            // Only a positive duration schedules automatic removal.
            if (milliseconds > 0) {
                startTimer(milliseconds)
            }
        }
    }

    @JvmOverloads
    fun showText(activity: Activity, text: CharSequence?, milliseconds: Long = 3000L, layoutParams: FrameLayout.LayoutParams? = null) {
        attachView(activity, createToastView(activity, text), milliseconds, layoutParams)
    }

    @JvmOverloads
    fun showTextDuration(activity: Activity, text: CharSequence?, milliseconds: Long) {
        showText(activity, text, milliseconds, null)
    }

    fun startTimer(milliseconds: Long) {
        cancelTimer()
        // Ticks every second, but onTick does nothing; only onFinish matters, removing the view
        // once the full duration has passed.
        timer = object : CountDownTimer(milliseconds, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                removeView()
            }
        }
        timer?.start()
    }

    companion object {
        private fun createLayoutParams(): FrameLayout.LayoutParams {
            return FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            }
        }

        /**
         * Builds a 38dp-high label constrained to all four parent edges so it sits centred; long
         * text is cut to one line with a trailing ellipsis.
         */
        private fun createToastView(context: Context, text: CharSequence?): View {
            val toastLayout = ConstraintLayout(context).apply {
                setBackgroundResource(R.drawable.bg_cc000000_r19)
            }

            val textView = TextView(context).apply {
                this.text = text
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE.toLong().toInt())
                maxLines = 1
                setPadding(DensityUtil2.dpToPx(15), 0, DensityUtil2.dpToPx(15), 0)
                ellipsize = TextUtils.TruncateAt.END
                typeface = Typeface.DEFAULT_BOLD
            }
            toastLayout.addView(
                textView,
                ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil2.dpToPx(38)).apply {
                    endToEnd = ConstraintSet.PARENT_ID
                    bottomToBottom = ConstraintSet.PARENT_ID
                    startToStart = ConstraintSet.PARENT_ID
                    topToTop = ConstraintSet.PARENT_ID
                },
            )
            return toastLayout
        }

        private fun findDecorLayout(activity: Activity): FrameLayout? {
            return activity.window.decorView as? FrameLayout
        }
    }
}
