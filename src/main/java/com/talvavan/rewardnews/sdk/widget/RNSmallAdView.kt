/*
 * Renders a native ad in the small-image layout under RNAdView, with the same flow as the large
 * layout. It requests a media view from the ad material and clears adContainer. It then shows
 * either the media view or a single rounded ImageView filled from a URL fallback chain. Title
 * margins are not changed for either app-info state.
 */
package com.talvavan.rewardnews.sdk.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.ixlefen.CopyUtil
import com.ixlefen.ImageLoader3
import com.ixlefen.Logger2
import com.zhuishushenqi.R
import kotlin.jvm.JvmOverloads

class RNSmallAdView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RNAdView(context, attributeSet, defStyleAttr) {
    override val layoutId: Int
        get() = R.layout.recycler_item_ad_small_pic

    override fun setAppInfoVisible(showAppInfo: Boolean) {

    }

    override fun configurePrepareInfo(
        activity: Activity,
        nativeAd: NativeAd,
        nativePrepareInfo: ATNativePrepareInfo,
    ) {
        nativeAd.adMaterial?.let { am ->
            val mediaView = am.getAdMediaView(adContainer)
            adContainer.removeAllViews()
            if (mediaView != null) {
                (mediaView.parent as? ViewGroup)?.removeView(mediaView)
                adContainer.addView(mediaView,
                    FrameLayout.LayoutParams(-1, -1)
                )
                Logger2.log("[小图样式视频广告]")
            } else {
                val imageView = ImageView(activity)
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                nativePrepareInfo.mainImageView = imageView
                // This uses the same fallback as the large view: the main URL, else the first
                // non-empty list entry, else the icon URL, which may still be null.
                val imageUrl = (am.mainImageUrl ?: am.imageUrlList
                    ?.firstOrNull { !it.isNullOrEmpty() }
                    ?: am.iconImageUrl)
                ImageLoader3.loadRoundedImage(activity, imageView, imageUrl, CopyUtil.dp(4))
                Logger2.log("[小图样式图文广告=$imageUrl]")
                nativePrepareInfo.mainImageView = imageView
                adContainer.addView(imageView, FrameLayout.LayoutParams(-1, -1))
            }
        }
    }
}
