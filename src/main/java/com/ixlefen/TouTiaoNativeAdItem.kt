package com.ixlefen

import android.view.View
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.zhuishushenqi.R

/** TouTiao (CSJ) ad on a chapter page. */
class TouTiaoNativeAdItem(nativeAd: TouTiaoNativeAd) : ChapterAdHolder<TouTiaoNativeAd>(nativeAd) {

    override fun getLayoutRes(): Int {
        return R.drawable.icon_new_ad_logo_toutiao
    }

    override fun bindExtraViews() {
        showFullImage()
        // APK ads fill the compliance view from the feed ad, other ads hide it.
        if (ad.isApk) {
            appMiitView.setData((ad.response as? TTFeedAd)?.complianceInfo)
        } else {
            appMiitView.visibility = View.GONE
        }
        TouTiaoNativeAd.registerViewForInteraction(ad, nativeAdContainer, clickViews)
    }
}
