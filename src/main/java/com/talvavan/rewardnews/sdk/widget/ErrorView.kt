/*
 * Builds a white, vertical error screen with a mascot image above a centered hint line, and lets a
 * caller schedule a callback after a delay. All children are created in the init block, so no
 * layout XML is needed, and showFor is the only entry point once the view is attached.
 */
package com.talvavan.rewardnews.sdk.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlefen.CopyUtil
import com.ixlefen.CountdownTimer
import com.zhuishushenqi.R

/**
 * 出错提示页。
 */
class ErrorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Created on the first showFor call and reused afterwards, so every call works on the same
     * timer.
     */
    private val mSimpleTimer: CountdownTimer by lazy { CountdownTimer() }

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)

        val img = ImageView(context)
        img.setImageResource(R.drawable.rn_icon_mascot)
        val imgParams = LayoutParams(CopyUtil.dp2px(105), CopyUtil.dp2px(125))
        imgParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        imgParams.topMargin = CopyUtil.dp2px(120)
        addView(img, imgParams)

        val text = TextView(context)
        text.text = "休息一会儿，惊喜马上再来"
        text.gravity = Gravity.CENTER
        text.setTextColor(0xFF555555.toInt())
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER_HORIZONTAL
        lp.topMargin = CopyUtil.dp2px(20)
        addView(text, lp)
    }

    fun showFor(duration: Long = 1000L, dismissCallback: Runnable) {
        // Cancelling the shared timer before starting it means a repeated call does not leave the
        // earlier countdown running beside the new one.
        mSimpleTimer.cancel()
        mSimpleTimer.start(duration, dismissCallback)
    }
}
