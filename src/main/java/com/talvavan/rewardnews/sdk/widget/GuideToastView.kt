/*
 * Shows a white-text toast at the top of its area, optionally with a swipe-up hint made of an
 * aperture image, an arrow and an animated finger GIF. showText sets the text, shows or hides the
 * hint views according to handSlide, and restarts a countdown that runs the caller's callback when
 * it ends. The hint views start GONE, so handSlide must be true before showText is called for the
 * hint to appear.
 */
package com.talvavan.rewardnews.sdk.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlefen.CopyUtil
import com.ixlefen.CountdownTimer
import com.ixlefen.ImageLoader3
import com.zhuishushenqi.R

class GuideToastView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private lateinit var apertureView: ImageView
    private lateinit var toastText: TextView
    private lateinit var fingerView: ImageView
    private lateinit var arrowView: ImageView
    /**
     * Null while no countdown is pending. Each showText replaces it with a new instance.
     */
    private var timer: CountdownTimer? = null

    /**
     * 是否显示上滑手势引导。
     */
    var handSlide = false

    init {
        apertureView = ImageView(context)
        apertureView.visibility = View.GONE
        apertureView.id = R.id.rn_aperture
        apertureView.setImageResource(R.drawable.rn_icon_aperture)
        // The 96dp aperture is centered horizontally 20dp below the top and overlaps the toast
        // text, which is also anchored to the top.
        var lp = ConstraintLayout.LayoutParams(CopyUtil.dp2px(96), CopyUtil.dp2px(96))
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topMargin = CopyUtil.dp2px(20)
        addView(apertureView, lp)

        toastText = TextView(context)
        toastText.id = R.id.rn_text
        toastText.gravity = Gravity.CENTER
        toastText.setMinWidth(CopyUtil.dp2px(200))
        toastText.maxLines = 2
        toastText.ellipsize = TextUtils.TruncateAt.END
        toastText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
        toastText.setTextColor(0xFFFFFFFF.toInt())
        toastText.setPadding(CopyUtil.dp2px(20), 0, CopyUtil.dp2px(20), 0)
        toastText.setBackgroundResource(R.drawable.bg_rn_home_toast)
        lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, CopyUtil.dp2px(49))
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        addView(toastText, lp)

        arrowView = ImageView(context)
        arrowView.visibility = View.GONE
        arrowView.id = R.id.rn_arrow
        arrowView.setImageResource(R.drawable.rn_icon_guide_slide_arrow)
        lp = ConstraintLayout.LayoutParams(CopyUtil.dp2px(20), CopyUtil.dp2px(51))
        lp.topToTop = apertureView.id
        lp.startToStart = apertureView.id
        lp.topMargin = CopyUtil.dp2px(21)
        lp.marginStart = CopyUtil.dp2px(14)
        addView(arrowView, lp)

        fingerView = ImageView(context)
        fingerView.visibility = View.GONE
        // A height of 0 spans from the toast's bottom to the aperture's bottom. The aperture ends
        // at 20+96=116dp and the toast at 49dp, so the finger is 67dp tall.
        lp = ConstraintLayout.LayoutParams(CopyUtil.dp2px(90), 0)
        lp.startToStart = apertureView.id
        lp.bottomToBottom = apertureView.id
        lp.topToBottom = toastText.id
        lp.marginStart = CopyUtil.dp2px(10)
        lp.topMargin = 0
        addView(fingerView, lp)
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    fun showText(text: CharSequence, delay: Long, onFinish: Runnable?) {
        // Nothing in this class sets the view back to hidden, so the caller has to do that, for
        // example in onFinish.
        visibility = View.VISIBLE
        toastText.text = text
        if (handSlide) {
            // Failures while showing the hint or loading finger_slide_up.gif are swallowed, so the
            // text and the timer still proceed.
            try {
                apertureView.visibility = View.VISIBLE
                arrowView.visibility = View.VISIBLE
                fingerView.visibility = View.VISIBLE
                ImageLoader3.loadGif(context, fingerView, "finger_slide_up.gif")
            } catch (e: Throwable) {
                // ignore
            }
        } else {
            // The hint views are hidden explicitly, so an earlier call made with handSlide true
            // does not leave them showing.
            fingerView.visibility = View.GONE
            apertureView.visibility = View.GONE
            arrowView.visibility = View.GONE
        }
        startTimer(delay, onFinish)
    }

    private fun startTimer(delay: Long, onFinish: Runnable?) {
        // Any earlier timer is cancelled first, so this class keeps only the latest call's
        // onFinish pending.
        cancelTimer()
        timer = CountdownTimer()
        timer?.start(delay, Runnable {
            // The field is cleared before onFinish runs, so onFinish can call showText again,
            // which then creates a fresh timer.
            cancelTimer()
            onFinish?.run()
        })
    }
}
