/*
 * Clips NewCoverView's drawing to a rounded rectangle. onDraw builds a path the size of the view
 * from the corner radii, clips the canvas to it, and then lets the parent draw. The radii start
 * from getRadius(), and setRadius replaces them and calls invalidate to trigger a redraw.
 */
package com.sollalix.zhuishushenqi.community.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

class RoundCoverView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    NewCoverView(context, attributeSet) {
    private var mRadiusArray: FloatArray? = null

    init {
        val radius = getRadius()
        // Path.addRoundRect takes eight values, an x and a y radius for each corner, so repeating
        // one radius gives four equal circular corners.
        mRadiusArray = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
    }

    override fun onDraw(canvas: Canvas?) {
        if (mRadiusArray != null && mRadiusArray!!.isNotEmpty()) {
            val path = Path()
            val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
            path.addRoundRect(rect, mRadiusArray, Path.Direction.CW)
            canvas?.clipPath(path)
        }
        super.onDraw(canvas)
    }

    /**
     * 设置为全圆角
     */
    fun setRadius(radiusPx: Float) {
        this.mRadiusArray = floatArrayOf(
            radiusPx,
            radiusPx,
            radiusPx,
            radiusPx,
            radiusPx,
            radiusPx,
            radiusPx,
            radiusPx
        )
        invalidate()
    }

}
