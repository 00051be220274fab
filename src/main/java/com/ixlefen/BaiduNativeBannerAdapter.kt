package com.ixlefen

import com.android.zhuishushenqi.module.advert.baidu.BaiduNativeAd
import com.sollalix.zhuishushenqi.reader.txtreader.advert.banner.NativeBannerAdViewAdapter
import com.zhuishushenqi.R

/** A Baidu ad in the reader's banner: its image, with the banner's views registered for clicks. */
class BaiduNativeBannerAdapter(
    nativeAd: BaiduNativeAd
) : NativeBannerAdViewAdapter<BaiduNativeAd>(nativeAd) {

    override fun getLayoutId(): Int {
        return R.drawable.icon_new_ad_logo_baidu
    }

    override fun bindCustomViews() {
        loadFullImage()
        nativeAd.registerViewForInteraction(nativeAdContainer, clickViews)
    }
}
