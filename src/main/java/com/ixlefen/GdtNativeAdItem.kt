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
        // APK ads fill the app info view from the GDT data, and other ads hide it.
        if (getAd().isApk) {
            val caller = getAd().response as? NativeUnifiedADData
            // A response of another type passes null to setData.
            val appMiitInfo = caller?.appMiitInfo
            getAppMiitView().setData(appMiitInfo)
        } else {
            getAppMiitView().visibility = View.GONE
        }
        getAd().registerViewForInteraction(getNativeAdContainer(), getClickViews())
    }


}
