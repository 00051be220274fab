/*
 * Renders a native ad as a row of several images, as a subclass of RNAdView that supplies its
 * layout resource, title margins and ad content. configurePrepareInfo reads the ad material's
 * image URL list and builds a horizontal LinearLayout of at most three equally weighted, rounded
 * ImageViews. It then adds that row to adContainer. Each ImageView it creates is assigned in turn
 * to nativePrepareInfo.mainImageView, so the last one added is the one left there.
 */
package com.talvavan.rewardnews.sdk.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.ixlefen.CopyUtil
import com.ixlefen.ImageLoader3
import com.ixlefen.Logger2
import com.zhuishushenqi.R
import kotlin.jvm.JvmOverloads

class RNGroupAdView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RNAdView(context, attributeSet, defStyleAttr) {
    override val layoutId: Int
        get() = R.layout.recycler_item_ad_group_pic

    /**
     * When app info is hidden, the title gets a larger top margin, a smaller bottom margin and a
     * 35dp end margin. The end margin is not reset in the shown branch, so a later true call keeps
     * whatever end margin was set before. Layout params that are not ConstraintLayout params are
     * left untouched.
     */
    override fun setAppInfoVisible(showAppInfo: Boolean) {
        (titleView.layoutParams as? ConstraintLayout.LayoutParams)?.let { l ->
            if (showAppInfo) {
                l.topMargin = CopyUtil.dp(5)
                l.bottomMargin = CopyUtil.dp(19)
            } else {
                l.topMargin = CopyUtil.dp(10)
                l.bottomMargin = CopyUtil.dp(9)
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
            //将组图样式布局中的每个图片都设进prepareInfo中
            val linearLayout = LinearLayout(activity)
            linearLayout.orientation = LinearLayout.HORIZONTAL
            val imageUrlList = am.imageUrlList
            Logger2.log("[组图样式图文广告=${imageUrlList?.size}]")
            imageUrlList?.let { images ->
                //最多显示3张图片
                var totalViewAdded = 0
                // totalViewAdded counts iterations, so the fourth element reaches the break; with
                // five URLs only indices 0 to 2 are shown. A null or empty list leaves the row
                // empty, but the row is still added.
                for (index in images.withIndex()) {
                    totalViewAdded++
                    if (totalViewAdded > 3) {
                        break
                    }
                    val imageView = ImageView(activity)
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                    nativePrepareInfo.mainImageView = imageView
                    ImageLoader3.loadRoundedImage(
                        activity,
                        imageView,
                        index.value,
                        CopyUtil.dp(4)
                    )

                    // A width of 0 with weight 1 splits the row equally: three images each take a
                    // third of the width, less the 4dp start gap given to every image after the
                    // first. A height of -1 matches the parent.
                    val layoutParams = LinearLayout.LayoutParams(0, -1)
                    layoutParams.weight = 1f
                    layoutParams.marginStart = if (index.index > 0) CopyUtil.dp(4) else 0
                    linearLayout.addView(imageView, layoutParams)
                }
            }
            // Nothing here clears adContainer first, unlike the large and small ad views, so the
            // row is added next to any existing children.
            adContainer.addView(linearLayout, FrameLayout.LayoutParams(-1, -1))
        }
    }
}
