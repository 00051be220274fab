/*
 * Base for renderers that draw the held native ad of type T into a BannerAdLayout.
 */
package com.ixlefen

import com.android.zhuishushenqi.module.advert.NativeAd
import com.sollalix.zhuishushenqi.reader.txtreader.widget.BannerAdLayout

abstract class BaseBannerAdHolder<T : NativeAd>(
        val nativeAd: T
) : NativeAdRenderer<T, BannerAdLayout>
