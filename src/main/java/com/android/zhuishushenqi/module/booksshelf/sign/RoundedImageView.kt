/*
 * An image view that clips its drawing to a rounded rectangle. setCornerRadius stores the radius
 * and redraws, and onDraw rebuilds the clip from the current width and height before the image is
 * drawn.
 */
package com.android.zhuishushenqi.module.booksshelf.sign

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RoundedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Default radius until setCornerRadius is called.
     */
    private var cornerRadius: Float = 20f

    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        invalidate()
    }

    /**
     * Reused across draws and reset each time, so no new Path is made per frame.
     */
    private val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        // 绘制圆角矩形路径
        clipPath.reset()
        clipPath.addRoundRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            cornerRadius,
            cornerRadius,
            Path.Direction.CW
        )

        // 剪切画布
        canvas.clipPath(clipPath)

        super.onDraw(canvas)
    }
}
