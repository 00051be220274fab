/*
 * Reuses the coin-task guide view with gold-coloured "点击提现" text and a fixed guide width of 86 dp,
 * converted to pixels.
 */
package com.android.zhuishushenqi.module.task.read

import android.content.Context
import android.util.AttributeSet
import com.ixlefen.DensityUtil2
import kotlin.jvm.JvmOverloads

class WithdrawGuideView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : CoinTaskGuideView(context, attributeSet, defStyleAttr) {
    init {
        getTextView()?.setTextColor(0xFFF6E4B4.toInt())
        getTextView()?.text = "点击提现"
    }
    override fun getGuideWidth(): Int {
        return DensityUtil2.dp2px(86)
    }
}
