/*
 * Maps a reader background index to an ad style, and night mode overrides the index.
 */
@file:JvmName("ReaderAdStyleKt")

package com.android.zhuishushenqi.module.advert.reader

import com.ixlefen.ReaderSwitches

/**根据主题背景的id确定广告的样式
 */
fun getAdStyle(bgIndex: Int): ReaderAdStyle {
    if (ReaderSwitches.isNightMode()) return ReaderAdStyle.STYLE6
    // Indices that are negative or 7 and above fall back to STYLE2; for example, index 3 gives
    // STYLE3.
    return ReaderAdStyle.values().getOrElse(bgIndex) { ReaderAdStyle.STYLE2 }
}
