package com.ixlefen

import com.android.zhuishushenqi.module.advert.gdt.GdtNativeAd
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.zhuishushenqi.R

class GdtNativeAdWrapper(nativeAd: GdtNativeAd) : InterstitialAdHolder<GdtNativeAd>(nativeAd) {
    override val logoResId: Int = R.drawable.icon_new_ad_logo_gdt

    /**
     * The full image is added before the Miit view is set up and before the clicks are registered.
     */
    override fun bindCustomViews() {
        addFullImage()
        if (getNativeAd().isApk) {
            // Miit info comes only from a NativeUnifiedADData response; any other response passes
            // null.
            val nativeUnifiedADData = getNativeAd().response as? NativeUnifiedADData
            val appMiitInfo = nativeUnifiedADData?.appMiitInfo
            getMiitView().setData(appMiitInfo)
        } else {
            getMiitView().visibility = 8
        }
        getNativeAd().registerViewForInteraction(getNativeAdContainer(), getClickViews())
    }
}
