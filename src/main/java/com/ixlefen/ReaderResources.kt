package com.ixlefen

/**
 * The reader page backgrounds the ad layouts match their own background to: the paper
 * backgrounds picked by the theme index, and the skins picked by the VIP background mode.
 */
object ReaderResources {

    /** Paper backgrounds, by theme index (ReaderSwitches.getThemeIndex). */
    @JvmStatic
    val readerBackgroundIds: IntArray?
        get() = ThemeResources.paperBackgrounds

    /** Skin backgrounds, by VIP background mode (FeatureSwitch.getVipBackgroundMode). */
    @JvmStatic
    val readerBackgroundSpecialIds: IntArray
        get() = ThemeResources.themeBackgrounds

    /** The science skin, which takes a brown text colour. */
    @JvmStatic
    val bgReaderBackgroundScience: Int
        get() = ThemeResources.themeBackgroundScience

    /** The hbb paper, which takes the same brown text colour. */
    @JvmStatic
    val readerBackgroundHbb: Int
        get() = ThemeResources.paperBackgroundHbb
}
