/*
 * Abstract base for renderers that bind a NativeAd into a ChapterAdLayout. Subclasses fill in the
 * content, apply the style, set the icon and control whether the ad can be closed.
 */
package com.ixlefen

import android.graphics.drawable.Drawable
import com.android.zhuishushenqi.module.advert.NativeAd
import com.sollalix.zhuishushenqi.reader.txtreader.widget.ChapterAdLayout

abstract class NativeAdViewBinder<T : NativeAd>(val nativeAd: T) : NativeAdRenderer<T, ChapterAdLayout> {

    abstract fun bindAdContent()

    abstract fun applyAdStyle()

    abstract fun setIcon(drawable: Drawable)

    abstract fun setCloseable(isCloseable: Boolean)
}
