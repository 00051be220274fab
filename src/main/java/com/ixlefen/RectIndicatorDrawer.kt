package com.ixlefen

import android.graphics.Canvas

/** Draws each item as the plain rectangle that BaseIndicator has set. */
internal class RectIndicatorDrawer(indicatorOptions: IndicatorOptions) : BaseIndicator(indicatorOptions) {
    override fun onDraw(canvas: Canvas, x: Float, y: Float) {
        canvas.drawRect(mRectF, paint)
    }
}
