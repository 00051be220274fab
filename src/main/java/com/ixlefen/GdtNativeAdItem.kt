/*
 * Binds a GdtNativeAd into the ChapterAdHolder layout: it shows the full image, fills appMiitView
 * from the NativeUnifiedADData response for APK ads or hides it otherwise, then registers
 * nativeAdContainer and clickViews for interaction.
 */
package com.ixlefen

import android.view.View
import com.android.zhuishushenqi.module.advert.gdt.GdtNativeAd
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.zhuishushenqi.R

class GdtNativeAdItem(nativeAd: GdtNativeAd) :
    ChapterAdHolder<GdtNativeAd>(nativeAd) {


    override fun getLayoutRes(): Int {
        return R.drawable.icon_new_ad_logo_gdt
    }

    override fun bindExtraViews() {
        showFullImage()
        if (ad.isApk) {
            val caller = ad.response as? NativeUnifiedADData
            val appMiitInfo = caller?.appMiitInfo
            appMiitView.setData(appMiitInfo)
        } else {
            appMiitView.visibility = View.GONE
        }
        ad.registerViewForInteraction(nativeAdContainer, clickViews)
    }


}
