/*
 * Binds a native ad to the shared banner view adapter: binding loads the full image, then
 * registers the container and the click views with the ad for interaction.
 */
package com.ixlefen

import com.android.zhuishushenqi.module.advert.gdt.GdtNativeAd
import com.sollalix.zhuishushenqi.reader.txtreader.advert.banner.NativeBannerAdViewAdapter
import com.zhuishushenqi.R

class GdtNativeBannerAdapter(
    nativeAd: GdtNativeAd
) : NativeBannerAdViewAdapter<GdtNativeAd>(nativeAd) {

    override fun getLayoutId(): Int {
        return R.drawable.icon_new_ad_logo_gdt
    }

    override fun bindCustomViews() {
        loadFullImage()
        nativeAd.registerViewForInteraction(nativeAdContainer, clickViews)
    }

}
