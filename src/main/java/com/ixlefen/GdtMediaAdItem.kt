package com.ixlefen

import android.view.View
import com.android.zhuishushenqi.module.advert.gdt.GdtMediaAd
import com.zhuishushenqi.R

/** GDT media ad on a chapter page, shown with its image. */
class GdtMediaAdItem(nativeAd: GdtMediaAd) : ChapterAdHolder<GdtMediaAd>(nativeAd) {

    override fun getLayoutRes(): Int {
        return R.drawable.icon_new_ad_logo_gdt
    }

    override fun bindExtraViews() {
        showFullImage()
        // APK ads fill the compliance view from the GDT data, other ads hide it.
        if (ad.isApk) {
            appMiitView.setData(ad.mNativeUnifiedADData?.appMiitInfo)
        } else {
            appMiitView.visibility = View.GONE
        }
        ad.bindAdView(nativeAdContainer.context, nativeAdContainer, null, null, clickViews, false)
    }
}
