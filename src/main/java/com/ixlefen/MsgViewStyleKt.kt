/*
 * initStyle sets white text and stroke, a fixed background color, and corners of half the height
 * without forcing width to equal height.
 */
@file:JvmName("MsgViewStyleKt")

package com.ixlefen

import android.graphics.Color
import android.util.TypedValue
import com.flyco.tablayout.widget.MsgView

fun initStyle(msgView: MsgView) = msgView.run {
    setIsWidthHeightEqual(false)
    setIsRadiusHalfHeight(true)
    setTextColor(Color.WHITE)
    setBackgroundColor(Color.parseColor("#D82626"))
    setStrokeColor(Color.WHITE)
}

/**
 * Sets 8sp text with 3dp horizontal and 1dp vertical padding.
 */
fun resetSize(msgView: MsgView) = msgView.run {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
    setPadding(DensityUtil2.dpToPx(3), DensityUtil2.dpToPx(1), DensityUtil2.dpToPx(3), DensityUtil2.dpToPx(1))
}
