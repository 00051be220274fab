/*
 * Forwards drawing and measuring to an IDrawer that IndicatorFactory builds from the options. The
 * constructor builds the first drawer, so the lateinit field is set before any call, and
 * updateOptions replaces it with a new drawer built from the new options.
 */
package com.ixlefen

import android.graphics.Canvas

class IndicatorDrawerDelegate(indicatorOptions: IndicatorOptions) : IDrawer {
    private lateinit var mIDrawer: IDrawer

    init {
        initDrawer(indicatorOptions)
    }

    override fun draw(canvas: Canvas) {
        mIDrawer.draw(canvas)
    }

    override fun measure(width: Int, height: Int): IndicatorDrawer.Size {
        return mIDrawer.measure(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    }

    fun initDrawer(indicatorOptions: IndicatorOptions) {
        mIDrawer = IndicatorFactory.createIndicator(indicatorOptions)
    }

    fun updateOptions(indicatorOptions: IndicatorOptions) {
        initDrawer(indicatorOptions)
    }
}
