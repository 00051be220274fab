/*
 * Plays a three-stage tip animation. startLineAnimation grows a line and moves an oval down, and
 * its end starts slideInTip, which widens the background by shrinking its side margins. 30 ms
 * after that ends, showTextAndHideLater fades in the text and close button. Each stage animates
 * layout params frame by frame and starts from the previous stage's end callback. Five seconds
 * after the fade starts, the view hides itself. Tapping close hides it earlier and calls
 * ReadHistoryManager.suppressHistoryTip().
 */
package com.android.zhuishushenqi.module.booksshelf.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ixlefen.DensityUtil2
import com.ixlefen.ReadHistoryManager
import com.zhuishushenqi.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ShortPlayTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val strokeImage: AppCompatImageView
    private val lineView: View

    /**
     * 动效View
     */
    private val ovalView: View
    private val backgroundView: View
    private val textView: AppCompatTextView
    private val closeButton: AppCompatImageView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_short_play_tip_view, this)
        strokeImage = view.findViewById(R.id.iv_stroke)
        lineView = view.findViewById(R.id.v_line)
        ovalView = view.findViewById(R.id.iv_oval)
        backgroundView = view.findViewById(R.id.iv_bg)
        textView = view.findViewById(R.id.tv_text)
        closeButton = view.findViewById(R.id.iv_close)
        // Hiding here does not cancel a pending five-second hide runnable, which later re-hides
        // and resets the same views.
        closeButton.setOnClickListener(object : OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(v: View) {
                visibility = GONE
                ReadHistoryManager.suppressHistoryTip()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    /**
     * 开始动画
     */
    fun startLineAnimation() {
        // Only the three children are made visible here; this view itself must already be visible
        // for the animation to show.
        strokeImage.visibility = VISIBLE
        lineView.visibility = VISIBLE
        ovalView.visibility = VISIBLE
        // The line height runs from 1 to dp2px(12) pixels while the oval's top margin runs from 0
        // to the same value, so both move by the same distance in the same 200 ms.
        val lineAnimator = ValueAnimator.ofInt(1, DensityUtil2.dp2px(12))
        lineAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Int
                val params = lineView.layoutParams
                params.height = value
                // Reassigning the params is what requests a new layout; changing the height field
                // alone is not applied.
                lineView.layoutParams = params
            }
        })
        val ovalAnimator = ValueAnimator.ofInt(0, DensityUtil2.dp2px(12))
        ovalAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Int
                // The cast throws unless the oval's layout params support margins.
                val params = ovalView.layoutParams as MarginLayoutParams
                params.topMargin = value
                ovalView.layoutParams = params
            }
        })
        val set = AnimatorSet()
        set.playTogether(lineAnimator, ovalAnimator)
        set.setDuration(200)
        set.start()
        // The listener is attached right after start(); its end callback still fires, because the
        // animation finishes on later frames.
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(p0: Animator) {
                slideInTip()
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }

        })
    }

    /**
     * 滑入动画
     */
    private fun slideInTip() {
        // marginStart shrinks from dp2px(100) to 0 and marginEnd from dp2px(21) to 0 together, so
        // the background widens from both sides over 200 ms.
        val start = ValueAnimator.ofInt(DensityUtil2.dp2px(100) , 0);
        start.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Int
                val params = backgroundView.layoutParams as MarginLayoutParams
                params.marginStart = value
                backgroundView.layoutParams = params
            }
        })
        val end = ValueAnimator.ofInt(DensityUtil2.dp2px(21) , 0)
        end.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Int
                val params = backgroundView.layoutParams as MarginLayoutParams
                params.marginEnd = value
                backgroundView.layoutParams = params
            }
        })
        val set = AnimatorSet()
        set.playTogether(start, end)
        set.duration = 200
        set.start()
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(p0: Animator) {
                val runnable = object : Runnable {
                    override fun run() {
                        showTextAndHideLater()
                    }
                }
                // The 30 ms pause separates the end of the slide from the start of the text fade.
                postDelayed(runnable, 30)
            }

            override fun onAnimationCancel(p0: Animator) {
            }

            override fun onAnimationRepeat(p0: Animator) {
            }

            override fun onAnimationStart(p0: Animator) {
            }

        })
    }

    /**
     * 展示文案展示，5s后隐藏
     */
    private fun showTextAndHideLater() {
        textView.visibility = VISIBLE
        closeButton.visibility = VISIBLE
        // Both fade from transparent to opaque in 120 ms. Visibility is set first, since alpha
        // alone cannot show a GONE view.
        val alpha1 = ObjectAnimator.ofFloat(textView, ALPHA, 0f, 1f)
        val alpha2 = ObjectAnimator.ofFloat(closeButton, ALPHA, 0f, 1f)
        val set = AnimatorSet()
        set.playTogether(alpha1, alpha2)
        set.setDuration(120L)
        set.start()
        // After 5000 ms the whole view is hidden and the background margins are set to dp2px(119)
        // and dp2px(25). On a later run, slideInTip replaces them with its own start values of 100
        // and 21 on its first frame.
        val runnable = object : Runnable {
            override fun run() {
                visibility = GONE
                val params = backgroundView.layoutParams as MarginLayoutParams
                params.marginStart = DensityUtil2.dp2px(119)
                params.marginEnd = DensityUtil2.dp2px(25)
                backgroundView.layoutParams = params
                textView.visibility = GONE
                closeButton.visibility = GONE
            }
        }
        postDelayed(runnable, 5000)
    }
}
