/*
 * Image view that clips everything it draws to a rounded rectangle matching its current size, with
 * a radius that can be changed at runtime.
 */
package com.android.zhuishushenqi.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class RoundedImageView : AppCompatImageView {

    private val clipPath = Path()

    /**
     * The radius is in pixels and is used for both the x and y corner radii; setting it forces a
     * redraw so the new clip takes effect.
     */
    var cornerRadius = 20f
        set(value) {
            field = value
            invalidate() // 通知视图重新绘制
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
    }

    override fun onDraw(canvas: Canvas) {
        val w = width
        val h = height
        // The path is rebuilt on every draw so size changes are picked up; the reset stops
        // rectangles from earlier frames from stacking up.
        clipPath.reset()
        // 设置圆角边框剪切路径
        clipPath.addRoundRect(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            cornerRadius,
            cornerRadius,
            Path.Direction.CW
        )
        // The clip has to be applied before super.onDraw, otherwise the image is drawn without
        // rounded corners.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
