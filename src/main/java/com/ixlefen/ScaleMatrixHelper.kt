/*
 * Computes the scale and translation that place an object of a given size inside a view the way an
 * ImageView ScaleType would, keeping the results in read-only properties. applyScaleType resets
 * every value, then fills in those its ScaleType needs. fitScale and scaledToWidth record the
 * uniform factor and whether it was fitted to the view's width. Any zero size leaves the previous
 * state untouched.
 */
package com.ixlefen

import android.widget.ImageView
import android.widget.ImageView.ScaleType
import kotlin.math.max

class ScaleMatrixHelper {

    var scaleX = 1f
        private set

    var scaleY = 1f
        private set

    /**
     * The uniform factor chosen by the last fit, or the larger axis factor for FIT_XY.
     */
    private var fitScale = 1f

    /**
     * True when the last fit matched the view's width rather than its height.
     */
    var scaledToWidth = false
        private set

    var translateX = 0f
        private set

    var translateY = 0f
        private set

    /**
     * 重新设置当前状态下由于[objWidth]和[objHeight]以及[scaleType]的变化而引起的缩放变换。
     */
    fun applyScaleType(viewWidth: Float, viewHeight: Float, objWidth: Float, objHeight: Float, scaleType: ImageView.ScaleType) {
        // A zero size would divide by zero below, so the method returns early and keeps the
        // previous values instead of resetting them.
        if (viewWidth == 0f || viewHeight == 0f || objWidth == 0f || objHeight == 0f) {
            return
        }

        // Reset first so each case sets only what it changes; CENTER, for example, leaves the
        // scale at 1.
        reset()

        val dx = viewWidth - objWidth
        val dy = viewHeight - objHeight

        // Comparing aspect ratios picks the axis: when the object is relatively wider than the
        // view, fitting the width leaves vertical room, while fitting the height makes it overflow
        // horizontally.
        val objRatio = objWidth / objHeight
        val viewRatio = viewWidth / viewHeight

        val xScale = viewWidth / objWidth
        val yScale = viewHeight / objHeight
        when (scaleType) {
            // No scaling; the object is centered by half the size difference, which is negative
            // when it is larger than the view.
            ScaleType.CENTER -> {
                translateX = dx / 2
                translateY = dy / 2
            }

            ScaleType.CENTER_CROP -> {
                // Fills the view by scaling to the axis that needs more: a 200x100 object in a
                // 100x100 view has objRatio 2 > 1, so the scale is yScale 1 and translateX is (100
                // - 200) / 2 = -50.
                if (objRatio > viewRatio) {
                    fitScale = yScale
                    scaledToWidth = false
                    scaleX = yScale
                    scaleY = yScale
                    // 取中间
                    translateX = (viewWidth - objWidth * yScale) / 2
                } else {
                    fitScale = xScale
                    scaledToWidth = true
                    scaleX = xScale
                    scaleY = xScale
                    translateY = (viewHeight - objHeight * xScale) / 2
                }
            }

            ScaleType.CENTER_INSIDE -> {
                // Only an object smaller in both dimensions stays unscaled and centered; otherwise
                // it is fitted whole by the same axis choice as FIT_CENTER.
                if (objWidth < viewWidth && objHeight < viewHeight) {
                    translateX = dx / 2
                    translateY = dy / 2
                } else if (objRatio > viewRatio) {
                    fitScale = xScale
                    scaledToWidth = true
                    scaleX = xScale
                    scaleY = xScale
                    translateY = (viewHeight - objHeight * xScale) / 2
                } else {
                    fitScale = yScale
                    scaledToWidth = false
                    scaleX = yScale
                    scaleY = yScale
                    translateX = (viewWidth - objWidth * yScale) / 2
                }
            }

            ScaleType.FIT_CENTER -> {
                // Fits the whole object by its limiting axis and centers the leftover space:
                // 100x50 in a 100x100 view gives xScale 1 and translateY (100 - 50) / 2 = 25.
                if (objRatio > viewRatio) {
                    // 参照FIT_START的注释
                    fitScale = xScale
                    scaledToWidth = true
                    scaleX = xScale
                    scaleY = xScale
                    translateY = (viewHeight - objHeight * xScale) / 2
                } else {
                    // 参照FIT_START的注释
                    fitScale = yScale
                    scaledToWidth = false
                    scaleX = yScale
                    scaleY = yScale
                    translateX = (viewWidth - objWidth * yScale) / 2
                }
            }

            ScaleType.FIT_START -> {
                // Same scale choice as FIT_CENTER but no translation, so the object sits at the
                // top-left.
                if (objRatio > viewRatio) {
                    // 把宽度缩放到相等
                    fitScale = xScale
                    scaledToWidth = true
                    scaleX = xScale
                    scaleY = xScale
                } else {
                    // 把高度缩放到相等
                    // 高度填充了，左对齐，所以右边有留空
                    fitScale = yScale
                    scaledToWidth = false
                    scaleX = yScale
                    scaleY = yScale
                }
            }

            ScaleType.FIT_END -> {
                // Same scale as FIT_CENTER, but the whole leftover space becomes the offset,
                // pushing the object to the bottom or right edge.
                if (objRatio > viewRatio) {
                    // 参照FIT_START的注释
                    fitScale = xScale
                    scaledToWidth = true
                    scaleX = xScale
                    scaleY = xScale
                    translateY = (viewHeight - objHeight * xScale).toFloat()
                } else {
                    // 参照FIT_START的注释
                    fitScale = yScale
                    scaledToWidth = false
                    scaleX = yScale
                    scaleY = yScale
                    translateX = (viewWidth - objWidth * yScale).toFloat()
                }
            }

            ScaleType.FIT_XY -> {
                // Stretches each axis on its own; fitScale takes the larger factor, so 50x100 in a
                // 100x100 view gives scaleX 2, scaleY 1, fitScale 2 and scaledToWidth true.
                fitScale = max(xScale, yScale)
                scaledToWidth = xScale > yScale
                scaleX = xScale
                scaleY = yScale
            }

            else -> {
                // Any other type, such as MATRIX, scales uniformly to the view width with no
                // translation.
                fitScale = xScale
                scaledToWidth = true
                scaleX = xScale
                scaleY = xScale
            }
        }
    }

    /**
     * Restores identity: no scale, no offset, fitScale 1 and not width-fitted. applyScaleType
     * calls it first, and callers can also call it directly.
     */
    fun reset() {
        scaleX = 1f
        scaleY = 1f
        translateX = 0f
        translateY = 0f

        fitScale = 1f
        scaledToWidth = false
    }

}
