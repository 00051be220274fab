/*
 * Base for NativeAdRenderer implementations over InterstitialAdLayout that hold a single native
 * ad.
 */
package com.ixlefen

import com.android.zhuishushenqi.module.advert.NativeAd
import com.sollalix.zhuishushenqi.reader.txtreader.widget.InterstitialAdLayout

abstract class BaseNativeAdHolder<T : NativeAd>(val nativeAd: T) : NativeAdRenderer<T, InterstitialAdLayout>
