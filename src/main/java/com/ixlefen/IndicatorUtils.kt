/*
 * Helpers for indicator geometry and for dp-to-pixel conversion.
 */
package com.ixlefen

import android.content.res.Resources

object IndicatorUtils {
    /**
     * Example: itemWidth 10, itemSpacing 4, width 10 and index 2 give 2 × 14 + 5 = 33.
     */
    fun computeCenterX(options: IndicatorOptions, width: Float, index: Int): Float {
        return index * (options.itemWidth + options.itemSpacing) + computeHalfSize(width)
    }

    /** The centre of item [index] when every slot is [maxWidth] wide. */
    fun getCoordinateX(options: IndicatorOptions, maxWidth: Float, index: Int): Float {
        return computeHalfSize(maxWidth) + index * (maxWidth + options.sliderGap)
    }

    fun computeHalfSize(size: Float): Float {
        return size / 2
    }

    @JvmStatic
    fun dp2px(dp: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel; 4 dp at density 2.75 gives 11.5, which truncates
        // to 11.
        return (dp * scale + 0.5f).toInt()
    }
}
