/*
 * Shows a one-row sign-in bar: streak text on the left, an arrow at the right edge and a sign-in
 * entry label near it, all vertically centered. The entry label's wording depends on login state,
 * read through AccountLoginHelper whenever signInfoText is evaluated. The label is refreshed only
 * in init and setSignDay. Clicks on the arrow are forwarded to the label, so the one listener set
 * through setSignInfoClickListener serves both.
 */
package com.android.zhuishushenqi.module.task.fls.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixlefen.AccountLoginHelper
import com.ixlefen.DensityUtil2
import com.ixlefen.colorText
import com.zhuishushenqi.R

class FlsSignInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val signDayText: TextView
    private val arrowView: ImageView
    private val signInfoView: TextView

    /**
     * A getter, not a stored value: it rechecks login state on every read, but the on-screen label
     * only changes when the result is assigned.
     */
    val signInfoText: String
        get() {
            return if (AccountLoginHelper.isLoggedIn()) {
                "签到详情"
            } else {
                "领签到奖励"
            }
        }

    init {
        signDayText = TextView(context).also {
            it.text = "已连续签到0天"
            it.gravity = Gravity.CENTER_VERTICAL
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F)
            it.setTextColor(0xFF666666.toInt())
            addView(it, LayoutParams(-2, -2).also {
                it.leftToLeft = LayoutParams.PARENT_ID
                it.topToTop = LayoutParams.PARENT_ID
                it.bottomToBottom = LayoutParams.PARENT_ID
                it.leftMargin = DensityUtil2.dp2px(17)
            })
        }
        arrowView = ImageView(context).also {
            it.setImageResource(R.drawable.ic_fls_sign_arrow)
            this.addView(
                it,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).also {
                    it.rightToRight = LayoutParams.PARENT_ID
                    it.topToTop = LayoutParams.PARENT_ID
                    it.bottomToBottom = LayoutParams.PARENT_ID
                    it.rightMargin = DensityUtil2.dp2px(14)
                }
            )
        }
        // The label and the arrow both anchor to the parent's right edge rather than to each
        // other, so their spacing depends only on the 23dp and 14dp margins and the arrow's width.
        signInfoView = TextView(context).also {
            it.text = signInfoText
            it.gravity = Gravity.CENTER_VERTICAL
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F)
            it.setTextColor(0xFFFE9A13.toInt())
            addView(it, LayoutParams(-2, -2).also {
                it.rightToRight = LayoutParams.PARENT_ID
                it.topToTop = LayoutParams.PARENT_ID
                it.bottomToBottom = LayoutParams.PARENT_ID
                it.rightMargin = DensityUtil2.dp2px(23)
            })
        }
        // 点击箭头等同点击签到入口
        arrowView.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // performClick runs whatever listener the label holds at click time, so a listener
                // set later still applies; with none set, tapping the arrow does nothing.
                signInfoView.performClick()
            }
        })
    }

    /**
     * Passing null clears the label's listener, which also leaves the arrow without an effect,
     * since it only forwards to the label.
     */
    fun setSignInfoClickListener(listener: OnClickListener?) {
        signInfoView.setOnClickListener(listener)
    }

    /**
     * Assigning text first drops the previous spans, then the day number is appended through
     * colorText in the same orange as the label. For day = 5 the result reads prefix, orange "5",
     * suffix. The label is also re-read, picking up any login change.
     */
    fun setSignDay(day: Int) {
        with(signDayText) {
            text = "已连续签到"
            append(day.toString().colorText(0xFFFE9A13.toInt()))
            append("天")
        }
        signInfoView.text = signInfoText
    }

}
