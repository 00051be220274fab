/*
 * Style 2 maps to RectIndicatorDrawer, 4 to RoundRectIndicatorDrawer, and any other value to
 * WormDrawer.
 */
package com.ixlefen

object IndicatorFactory {
    fun createIndicator(indicatorOptions: IndicatorOptions): IndicatorDrawer = when (indicatorOptions.getIndicatorStyle()) {
        2 -> RectIndicatorDrawer(indicatorOptions)
        4 -> RoundRectIndicatorDrawer(indicatorOptions)
        else -> WormDrawer(indicatorOptions)
    }
}
