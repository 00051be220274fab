package com.ixlefen

import android.graphics.Canvas

/** Draws each item as a rectangle rounded by the given radii (half the slider height). */
internal class RoundRectIndicatorDrawer(indicatorOptions: IndicatorOptions) : BaseIndicator(indicatorOptions) {
    override fun onDraw(canvas: Canvas, x: Float, y: Float) {
        canvas.drawRoundRect(mRectF, x / 2, y / 2, paint)
    }
}
