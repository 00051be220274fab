/*
 * Draws a page indicator on a canvas: every dot first in the inactive colour, then the selected
 * dot according to animationType. Each mode reads currentPosition and progress from options and
 * interpolates between the current dot and the next one, wrapping to the first dot after the last.
 * All shapes share the inherited paint, whose colour is set just before each draw. Everything is
 * shifted 3 pixels right and down, and getIndicatorWidth adds 6 to the size to leave room for the
 * shift.
 */
package com.ixlefen

import android.animation.ArgbEvaluator
import android.graphics.Canvas
import android.graphics.RectF

class WormDrawer(options: IndicatorOptions) : IndicatorDrawer(options) {

    private val rectF = RectF()

    override fun draw(canvas: Canvas) {
        val count = options.count
        // A single dot is drawn only when the indicator is interactive; zero dots draw nothing.
        if (count > 1 || options.isInteractive && count == 1) {
            drawInactive(canvas)
            drawByMode(canvas)
        }
    }

    override fun getIndicatorWidth(): Int {
        return getIndicatorSize().toInt() + 6
    }

    fun drawDot(canvas: Canvas, x: Float, y: Float, radius: Float) {
        canvas.drawCircle(x + 3, y + 3, radius, paint)
    }

    /**
     * 选中点随 progress 从当前位置平移到下一个位置
     */
    fun drawStandard(canvas: Canvas) {
        val current = options.currentPosition

        // 开始点 x 轴坐标
        val mStartX = IndicatorUtils.computeCenterX(options, getIndicatorSize(), current)
        // 结束点 x 轴坐标
        val mEndX = IndicatorUtils.computeCenterX(options, getIndicatorSize(), (current + 1) % options.count)

        // Linear interpolation: start 10, end 30 and progress 0.25 give 15.
        val x = mStartX + (mEndX - mStartX) * options.progress

        val y = IndicatorUtils.computeHalfSize(getIndicatorSize())

        drawDot(canvas, x, y, options.dotDiameter / 2)
    }

    /**
     * 颜色渐变：当前点与下一个点的颜色随 progress 互相渐变
     */
    fun drawColorChange(canvas: Canvas) {
        // The colour evaluator is shared with drawScale and created on first use.
        if (evaluator == null) evaluator = ArgbEvaluator()

        val current = options.currentPosition
        val progress = options.progress

        // 当前点的 x 坐标
        val startX = IndicatorUtils.computeCenterX(options, getIndicatorSize(), current)

        val y = IndicatorUtils.computeHalfSize(getIndicatorSize())

        // 当前点的颜色随 progress 由选中色渐变为未选中色
        evaluator?.let {
            val startEvaluatorValue =
                it.evaluate(progress, options.activeColor, options.inactiveColor) as Int
            paint.color = startEvaluatorValue
        }
        drawDot(canvas, startX, y, options.dotSize / 2)

        // 下一个点的颜色反向渐变
        evaluator?.let {
            val endEvaluatorValue =
                it.evaluate(1 - progress, options.activeColor, options.inactiveColor) as Int
            paint.color = endEvaluatorValue
        }
        // 当前为最后一个点时，下一个点位于第一个点的位置
        val endX2: Float = if (current == options.count - 1) {
            IndicatorUtils.computeCenterX(options, getIndicatorSize(), 0)
        } else {
            // 下一个点的位置
            startX + options.spacing + options.dotSize
        }
        drawDot(canvas, endX2, y, options.dotDiameter / 2)
    }

    /**
     * 绘制未选中的效果
     */
    fun drawInactive(canvas: Canvas) {
        val radius = options.dotSize / 2
        paint.color = options.inactiveColor
        // Paints every dot in the inactive colour first, so the selected-dot modes draw over them.
        for (i in 0 until options.count) {
            val centerX = IndicatorUtils.computeCenterX(options, getIndicatorSize(), i)
            val centerY = IndicatorUtils.computeHalfSize(getIndicatorSize())
            drawDot(canvas, centerX, centerY, radius)
        }
    }

    /**
     * 按比例渐变,带等比例的放大/放小动画
     */
    fun drawScale(canvas: Canvas) {
        val current = options.currentPosition

        val progress = options.progress

        val cx = IndicatorUtils.computeCenterX(options, getIndicatorSize(), current)
        val cy = IndicatorUtils.computeHalfSize(getIndicatorSize())

        if (evaluator == null) evaluator = ArgbEvaluator()
        var value: Int

        //绘制半径变化的
        if (progress < 1) {
            //颜色渐变
            evaluator?.let {
                value = it.evaluate(
                    progress,
                    options.activeColor, options.inactiveColor
                ) as Int
                paint.color = value
            }
            // 半径从 dotDiameter 的一半逐渐缩小到 dotSize 的一半
            drawDot(
                canvas, cx, cy, options.dotDiameter / 2f - (options.dotDiameter / 2f - options.dotSize / 2f) * progress
            )
        }

        //当前要渐变放大的是最后一个圆点
        if (current == options.count - 1) {
            // For the last dot, the growing dot is centred at half the indicator size, and its
            // radius goes from half of getMinIndicatorSize to half of getIndicatorSize.
            value = evaluator?.evaluate(
                progress,
                options.inactiveColor, options.activeColor
            ) as Int
            paint.color = value
            //最后一个点的渐变有点特殊，起点并不设置在左右切换的轴心点
            drawDot(canvas, getIndicatorSize() / 2f, cy, getMinIndicatorSize() / 2f + (getIndicatorSize() / 2f - getMinIndicatorSize() / 2f) * progress)
        } else if (progress > 0) {
            value = evaluator?.evaluate(
                progress,
                options.inactiveColor, options.activeColor
            ) as Int
            paint.color = value

            // The next dot sits one dotSize plus one gap to the right of the current centre.
            val shiftX = cx + options.spacing + options.dotSize

            // 下一个点逐渐放大
            drawDot(canvas, shiftX, cy, options.dotSize / 2f + (options.dotDiameter / 2f - options.dotSize / 2f) * progress)
        }
    }

    /**
     * 根据动画类型绘制选中的指示器
     */
    fun drawByMode(canvas: Canvas) {
        // Sets the selected colour as a default; drawColorChange and drawScale override it per
        // dot, and any other type draws no selected dot.
        paint.color = options.activeColor
        when (options.animationType) {
            0, 2 -> drawStandard(canvas)
            5 -> drawColorChange(canvas)
            4 -> drawScale(canvas)
            3 -> drawWorm(canvas)
        }
    }

    /**
     * 滑动动画：选中点随 progress 拉伸成圆角矩形并移动到下一个点
     */
    fun drawWorm(canvas: Canvas) {
        val dotSize = options.dotSize

        val progress = options.progress

        val current = options.currentPosition

        // 错位的尺寸
        val dotOffset = options.spacing + options.dotSize

        // 开始点 AnimationValue
        val animationValue = IndicatorUtils.computeCenterX(options, getIndicatorSize(), current)

        // 左端：progress 超过 0.5 后开始右移
        val coordinateStart =
            animationValue + ((progress - 0.5f) * dotOffset * 2.0f).coerceAtLeast(0f)

        // 右端：progress 到 0.5 时移动到下一个点
        var coordinateEnd =
            animationValue + (progress * dotOffset * 2.0f).coerceAtMost(dotOffset) + options.dotSize / 2 + 3f

        val y = dotSize / 2f

        // y is the dot radius, so the rectangle runs from the left edge of the start dot to the
        // right edge of the end dot, moved 3 pixels like drawDot.
        rectF.left = coordinateStart - y + 3f
        rectF.right = coordinateEnd
        rectF.top = 3f
        rectF.bottom = y * 2 + 3f

        canvas.drawRoundRect(rectF, dotSize, dotSize, paint)
    }
}
