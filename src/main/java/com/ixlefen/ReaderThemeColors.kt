package com.ixlefen

import android.graphics.Color

/**
 * The page text's colours by theme index (0 to 9 the swatches' papers, 6 also at night), for the
 * reader's own text views that sit on the page, such as its bottom comment line.
 */
object ReaderThemeColors {
    private val textColors = arrayOf("#392408", "#364636", "#4F4F4F", "#3D3D3D", "#3C2C10", "#4B2928", "#AAAAAA", "#B8C4D6", "#DCE3EE", "#333333")

    fun getTextColor(themeIndex: Int): Int = Color.parseColor(textColors[themeIndex])

    /** The page's own paper, so the view blends into the page. */
    fun getBackgroundRes(themeIndex: Int): Int = ThemeResources.paperBackgrounds[themeIndex]
}
