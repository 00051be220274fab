package com.ixlefen

/**
 * The reader's paper themes by theme index, and the one of them that is dark (black paper, grey
 * text).
 */
object NightUtil {
    val themeValues: List<Int>?
        get() = ThemeResources.paperBackgrounds?.toList()

    val darkThemeValue: Int
        get() = ThemeResources.paperBackgroundHbb
}
