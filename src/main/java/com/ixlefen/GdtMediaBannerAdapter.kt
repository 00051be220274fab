/*
 * Binds a native ad into the banner layout. It loads the full image and, for video ads only, adds
 * a full-size MediaView to the image area, then registers the container and click views with the
 * ad.
 */
package com.ixlefen

import android.widget.FrameLayout
import com.android.zhuishushenqi.module.advert.gdt.GdtMediaAd
import com.qq.e.ads.nativ.MediaView
import com.sollalix.zhuishushenqi.reader.txtreader.advert.banner.NativeBannerAdViewAdapter
import com.zhuishushenqi.R

class GdtMediaBannerAdapter(nativeAd: GdtMediaAd) : NativeBannerAdViewAdapter<GdtMediaAd>(nativeAd) {

    override fun getLayoutId(): Int = R.drawable.icon_new_ad_logo_gdt

    override fun bindCustomViews() {
        loadFullImage()
        var mediaView: MediaView? = null
        if (nativeAd.isVideoAd) {
            mediaView = MediaView(nativeAdContainer.context)
            // -1 is MATCH_PARENT for both width and height.
            val layoutParams = FrameLayout.LayoutParams(-1, -1)
            adImageArea.addView(mediaView, layoutParams)
        }
        nativeAd.bindAdView(nativeAdContainer.context, nativeAdContainer, mediaView, null, clickViews, false)
    }
}
