/*
 * Wraps child views in a FrameLayout that, while drawMask is true, paints a translucent rect over
 * them after the children and foreground are drawn.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 弹窗容器，在前景上绘制一层半透明黑色遮罩。
 */
class MaskViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xAA000000.toInt()
    }

    var drawMask: Boolean = true

    init {
        // ViewGroups skip their own drawing by default; clearing that flag lets onDrawForeground
        // paint the mask.
        setWillNotDraw(false)
    }

    override fun onDrawForeground(canvas: Canvas?) {
        super.onDrawForeground(canvas)
        if (drawMask) {
            canvas?.drawRect(0f, 0f, right.toFloat(), bottom.toFloat(), maskPaint)
        }
    }
}
