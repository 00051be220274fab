/*
 * Fills the interstitial holder with a feed ad. App-download ads get a compliance-info view, and
 * then either the ad's video view or a full image is shown. Every branch ends by registering the
 * container and the click views for interaction.
 */
package com.ixlefen

import android.view.View
import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeAd
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeVideoAd
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.zhuishushenqi.R

class TouTiaoAdBinder(nativeAd: TouTiaoNativeAd) : InterstitialAdHolder<TouTiaoNativeAd>(nativeAd) {
    override val logoResId: Int
        get() = R.drawable.icon_new_ad_logo_toutiao

    override fun bindCustomViews() {
        if (nativeAd.isApk()) {
            // Passes null when the response is not a TTFeedAd.
            appMiitView.setData((nativeAd.response as? TTFeedAd)?.getComplianceInfo())
        } else {
            appMiitView.setVisibility(View.GONE)
        }

        val ad = nativeAd

        if (ad is TouTiaoNativeVideoAd) {
            // 优先使用视频
            if (!ad.isVideoAd) {
                addFullImage()
                TouTiaoNativeAd.registerViewForInteraction(nativeAd, nativeAdContainer, clickViews)
                return
            }
            val videoView = ad.videoView
            if (videoView != null) {
                Logger2.info("InterstitialAd", "穿山甲视频广告")
                // A View can have only one parent, so it is detached first; otherwise addView
                // would throw.
                TextUtil.removeFromParent(videoView)
                flAd.addView(videoView)
                TouTiaoNativeAd.registerViewForInteraction(
                    nativeAd,
                    nativeAdContainer,
                    clickViews
                )
                // Only the video branch records this, using the ad view's context.
                ReaderAdManager.getInstance()
                    .setVideoAdLimitedData(flAd.context)
            }else{
                addFullImage()
                TouTiaoNativeAd.registerViewForInteraction(nativeAd, nativeAdContainer, clickViews)
            }
        }else{
            addFullImage()
            TouTiaoNativeAd.registerViewForInteraction(nativeAd, nativeAdContainer, clickViews)
        }
    }
}
