/*
 * A horizontal pill made of a 14dp coin icon and a bold 12dp label, used to show a coin reward for
 * a browsing task. Both children are built once in init. setData later hides the view, or switches
 * the text, text colour, icon and background between the pending look and the completed look.
 */
package com.android.zhuishushenqi.module.task.fls.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlefen.DensityUtil2
import com.zhuishushenqi.R

class FlsAdTaskTipView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {
    private val coinIcon: ImageView
    private val tipText: TextView
    init {
        orientation = HORIZONTAL
        coinIcon = ImageView(context).apply {
            setImageResource(R.drawable.ic_zs_coin_14x14)
            this@FlsAdTaskTipView.addView(this, LayoutParams(DensityUtil2.dp2Px(14), DensityUtil2.dp2Px(14)).apply {
                leftMargin = DensityUtil2.dp2Px(10)
            })
        }
        tipText = TextView(context).apply {
            text = "浏览赚金币"
            gravity = Gravity.CENTER
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            // Init sets no background, so the pill background first appears when setData is
            // called.
            setTextColor(0xFFFFFFFF.toInt())
            this@FlsAdTaskTipView.addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                leftMargin = DensityUtil2.dp2Px(4)
                rightMargin = DensityUtil2.dp2Px(12)
            })
        }
    }

    fun setData(gold: Int, isComplete: Boolean = false) {
        // Zero or negative gold hides the whole view and returns early. The texts and colours from
        // the previous call stay as they were.
        if (gold <= 0) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }
        // Completed state: for example, gold=50 shows "50金币到账" in half-transparent orange (alpha
        // 0x80) with the grey coin. The else branch resets all four properties, so a view that
        // goes back to pending does not keep the completed look.
        if (isComplete) {
            tipText.text = "${gold}金币到账"
            tipText.setTextColor(0x80FC8D06.toInt())
            coinIcon.setImageResource(R.drawable.ic_zs_coin_gray_14x14)
            setBackgroundResource(R.drawable.bg_1afc8d06_r15)
        } else {
            tipText.text = "浏览赚金币"
            tipText.setTextColor(0xFFFFFFFF.toInt())
            coinIcon.setImageResource(R.drawable.ic_zs_coin_14x14)
            setBackgroundResource(R.drawable.bg_fffc8d06_r15)
        }
    }
}
