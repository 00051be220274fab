package com.ixlefen

import android.graphics.Color
import android.util.TypedValue
import com.flyco.tablayout.widget.MsgView

/**
 * Makes a pill-shaped red badge with white text and a white stroke. Size is set separately in
 * resetSize.
 */
fun initStyle(msgView: MsgView) = msgView.run {
    setIsWidthHeightEqual(false)
    setIsRadiusHalfHeight(true)
    setTextColor(Color.WHITE)
    setBackgroundColor(Color.parseColor("#D82626"))
    setStrokeColor(Color.WHITE)
}

/**
 * Uses 8sp text with 3dp horizontal and 1dp vertical padding.
 */
fun resetSize(msgView: MsgView) = msgView.run {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
    setPadding(DensityUtils.dpToPx(3), DensityUtils.dpToPx(1), DensityUtils.dpToPx(3), DensityUtils.dpToPx(1))
}
