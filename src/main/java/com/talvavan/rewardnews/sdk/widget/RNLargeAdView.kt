/*
 * Renders a native ad in a large single-media layout under RNAdView. configurePrepareInfo first
 * asks the ad material for a media view against adContainer and clears the container. It then
 * shows that media view at full size, or falls back to one rounded ImageView registered as
 * nativePrepareInfo.mainImageView. Title margins depend on whether app info is shown.
 */
package com.talvavan.rewardnews.sdk.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.ixlefen.CopyUtil
import com.ixlefen.ImageLoader3
import com.ixlefen.Logger2
import com.zhuishushenqi.R
import kotlin.jvm.JvmOverloads

class RNLargeAdView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RNAdView(context, attributeSet, defStyleAttr) {
    override val layoutId: Int
        get() = R.layout.recycler_item_ad_large_pic

    /**
     * This matches the group layout except for the 11dp top and 7dp bottom margins when hidden.
     * The end margin is set only in the hidden branch.
     */
    override fun setAppInfoVisible(showAppInfo: Boolean) {
        (titleView.layoutParams as? ConstraintLayout.LayoutParams)?.let { l ->
            if (showAppInfo) {
                l.topMargin = CopyUtil.dp(5)
                l.bottomMargin = CopyUtil.dp(19)
            } else {
                l.topMargin = CopyUtil.dp(11)
                l.bottomMargin = CopyUtil.dp(7)
                l.marginEnd = CopyUtil.dp(35)
            }
        }
    }

    override fun configurePrepareInfo(
        activity: Activity,
        nativeAd: NativeAd,
        nativePrepareInfo: ATNativePrepareInfo,
    ) {
        nativeAd.adMaterial?.let { am ->
            val view = am.getAdMediaView(adContainer)
            adContainer.removeAllViews()
            if (view != null) {
                (view.parent as? ViewGroup)?.removeView(view)
                adContainer.addView(view, FrameLayout.LayoutParams(-1, -1))
                Logger2.log("[大图样式视频广告]")
            } else {
                val imageView = ImageView(activity)
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                nativePrepareInfo.mainImageView = imageView
                // The URL falls back in order: the main image URL, then the first non-null,
                // non-empty entry of the image list, then the icon URL. For example, a null main
                // URL and the list ["", "b"] give "b". The result can still be null if all three
                // are missing.
                val imageUrl = (am.mainImageUrl ?: am.imageUrlList
                    ?.firstOrNull { !it.isNullOrEmpty() } ?: am.iconImageUrl)
                ImageLoader3.loadRoundedImage(
                    activity,
                    imageView,
                    imageUrl,
                    CopyUtil.dp(4)
                )
                Logger2.log("[大图样式图文广告=$imageUrl]")
                nativePrepareInfo.mainImageView = imageView
                adContainer.addView(imageView, FrameLayout.LayoutParams(-1, -1))
            }
        }
    }
}
