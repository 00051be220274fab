/*
 * Binds an interstitial view for a GdtNativeAd: it adds the full image, fills the app info view
 * only for APK ads, then registers the container and click views for interaction.
 */
package com.ixlefen

import com.android.zhuishushenqi.module.advert.gdt.GdtNativeAd
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.zhuishushenqi.R

class GdtNativeAdWrapper(nativeAd: GdtNativeAd) : InterstitialAdHolder<GdtNativeAd>(nativeAd) {
    override val logoResId: Int = R.drawable.icon_new_ad_logo_gdt

    override fun bindCustomViews() {
        addFullImage()
        if (nativeAd.isApk) {
            // The safe cast yields null when the response is not a NativeUnifiedADData, so setData
            // then receives null.
            val nativeUnifiedADData = nativeAd.response as? NativeUnifiedADData
            val appMiitInfo = nativeUnifiedADData?.appMiitInfo
            appMiitView.setData(appMiitInfo)
        } else {
            appMiitView.visibility = 8
        }
        nativeAd.registerViewForInteraction(nativeAdContainer, clickViews)
    }
}
