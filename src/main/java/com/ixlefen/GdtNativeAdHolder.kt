/*
 * Binds a GDT media advert into the interstitial holder's views, using the GDT logo.
 */
package com.ixlefen

import android.view.View
import android.widget.FrameLayout
import com.android.zhuishushenqi.module.advert.gdt.GdtMediaAd
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.zhuishushenqi.R

class GdtNativeAdHolder(nativeAd: GdtMediaAd) : InterstitialAdHolder<GdtMediaAd>(nativeAd) {

    override val logoResId: Int
        get() = R.drawable.icon_new_ad_logo_gdt

    override fun bindCustomViews() {
        addFullImage()
        // Stays null for non-video ads, so bindAdView then gets no media view.
        var mediaView: MediaView? = null
        if (nativeAd.isVideoAd) {
            mediaView = MediaView(nativeAdContainer.context)
            flAd.addView(mediaView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        }
        if (nativeAd.isApk) {
            // A response that is not a NativeUnifiedADData passes null here.
            appMiitView.setData((nativeAd.response as? NativeUnifiedADData)?.appMiitInfo)
        } else {
            appMiitView.visibility = View.GONE
        }
        nativeAd.bindAdView(nativeAdContainer.context, nativeAdContainer, mediaView, null, clickViews, false)
    }
}
