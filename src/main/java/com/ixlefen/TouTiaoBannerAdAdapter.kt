/*
 * Fills a reader banner from a native ad through the NativeBannerAdViewAdapter base. A video ad's
 * view is moved into the image area. Any other ad loads its full image. In both cases the
 * container and click views are registered for interaction.
 */
package com.ixlefen

import android.view.View
import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeAd
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeVideoAd
import com.sollalix.zhuishushenqi.reader.txtreader.advert.banner.NativeBannerAdViewAdapter
import com.zhuishushenqi.R

class TouTiaoBannerAdAdapter(nativeAd:TouTiaoNativeAd) : NativeBannerAdViewAdapter<TouTiaoNativeAd>(nativeAd){

    override fun getLayoutId(): Int {
        return R.drawable.icon_new_ad_logo_toutiao
    }
    override fun bindCustomViews() {
        var videoLayout: View? = null
        if (nativeAd is TouTiaoNativeVideoAd && nativeAd.isVideoAd) {
            videoLayout = nativeAd.videoView
        }

        if (videoLayout != null) {
            // The video view is detached first because a view can have only one parent, and
            // addView throws if it still has one.
            TextUtil.removeFromParent(videoLayout)
            adImageArea.addView(videoLayout)
            TouTiaoNativeAd.registerViewForInteraction(nativeAd, nativeAdContainer, clickViews)
            // The video-ad limit data is updated only on this video path.
            ReaderAdManager.getInstance().setVideoAdLimitedData(adImageArea.context)
        } else {
            loadFullImage()
            TouTiaoNativeAd.registerViewForInteraction(nativeAd, nativeAdContainer, clickViews)
        }
    }



}
