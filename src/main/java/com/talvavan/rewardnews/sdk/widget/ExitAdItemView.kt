/*
 * Lays out one native ad from the AnyThink SDK: a 17:10 media area, a platform logo badge in its
 * bottom-start corner and a single-line title underneath. bindAd is the entry point. It clears the
 * container, chooses the title text and sets the badge. It then renders a video or an image
 * through renderMedia and fills an ATNativePrepareInfo with the title and click views. After that
 * it calls renderAdContainer, prepare and onResume in that order and attaches the event listener.
 * The listener logs impressions and clicks and sends AdShow and AdClick events through
 * AdClickTaskManager, enriched by the click task found under the ad's hash code.
 */
package com.talvavan.rewardnews.sdk.widget

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.ixlefen.CopyUtil
import com.ixlefen.ImageLoader3
import com.ixlefen.getAdLogoRes
import com.ixlefen.printLog
import com.zhuishushenqi.R
import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager
import org.json.JSONObject

/**
 * 强制广告展示View。
 */
class ExitAdItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private lateinit var titleView: TextView
    private lateinit var mediaContainer: FrameLayout
    private lateinit var adTag: ImageView

    init {
        // The container gets a resource id so that the badge and the title can be constrained to
        // it.
        mediaContainer = FrameLayout(context)
        mediaContainer.id = R.id.fl_ad
        // With size 0 and start/end pinned to the parent, the width fills the parent and the 17:10
        // ratio derives the height; a 340px-wide view gets a 200px-tall media area.
        var lp = LayoutParams(0, 0)
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        lp.marginStart = 0
        lp.marginEnd = 0
        lp.dimensionRatio = "17:10"
        addView(mediaContainer, lp)

        adTag = ImageView(context)
        // Start and bottom are tied to the media container with zero margins, so the badge
        // overlaps the media's bottom-start corner.
        lp = LayoutParams(CopyUtil.dp2px(34), CopyUtil.dp2px(11))
        lp.startToStart = mediaContainer.id
        lp.bottomToBottom = mediaContainer.id
        lp.marginStart = 0
        lp.bottomMargin = 0
        addView(adTag, lp)

        titleView = TextView(context)
        titleView.maxLines = 1
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        titleView.setTypeface(Typeface.DEFAULT_BOLD)
        titleView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        titleView.setTextColor(0xFF333333.toInt())
        titleView.setPadding(
            CopyUtil.dp2px(15), CopyUtil.dp2px(9), CopyUtil.dp2px(5), CopyUtil.dp2px(6)
        )
        // The title hangs below the media and is pinned to the parent bottom, so the view's height
        // is the media height plus the title height.
        lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        lp.startToStart = mediaContainer.id
        lp.topToBottom = mediaContainer.id
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        addView(titleView, lp)
    }

    /**
     * 强制渲染视频封面或者图片封面。
     */
    private fun renderMedia(
        activity: Activity,
        adMaterial: ATNativeMaterial,
        nativePrepareInfo: ATNativePrepareInfo
    ) {
        // 强制广告以视频形式展示
        val mMediaView = adMaterial.getAdMediaView(mediaContainer).also {
            // The container is cleared only after getAdMediaView has received it, so children of a
            // previously bound ad are removed before the new media is added.
            mediaContainer.removeAllViews()
        }
        // A non-null media view is first detached from any former parent, because Android throws
        // IllegalStateException when adding a view that still has a parent.
        if (mMediaView != null) {
            (mMediaView.parent as? ViewGroup)?.removeView(mMediaView)
            // 媒体视频留位
            val mediaLayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
            mediaContainer.addView(mMediaView, mediaLayoutParams)
            printLog("[强制视频广告]")
        } else {
            // 强制广告以图文形式展示
            val mainImg = ImageView(activity).also {
                it.scaleType = ImageView.ScaleType.FIT_XY
            }
            // Registering the ImageView in the prepare info tells the SDK which view holds the
            // ad's main image.
            nativePrepareInfo.setMainImageView(mainImg)
            // 封面图片Url
            val imgUrl = adMaterial.mainImageUrl ?: adMaterial.imageUrlList?.firstOrNull {
                !it.isNullOrEmpty()
            } ?: adMaterial.iconImageUrl // 若原网络不存在封面图片时，取ICON图片
            ImageLoader3.loadImage(activity, mainImg, imgUrl)
            printLog("[强制图文广告=${imgUrl}]")

            // 媒体图片留位
            val mediaLayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
            )
            mediaContainer.addView(mainImg, mediaLayoutParams)
        }
    }

    /**
     * 广告可点击的View。
     */
    private fun getClickViews(): List<View> {
        // Only the media area and the title are passed as click views. The logo badge is not one
        // of them.
        val list = mutableListOf<View>()
        list.add(mediaContainer)
        list.add(titleView)
        return list
    }

    /**
     * 渲染广告和处理点击事件。
     */
    fun bindAd(
        activity: Activity, atNativeAdView: ATNativeAdView, nativeAd: NativeAd, adType: String
    ) {
        // 清空一次广告容器
        mediaContainer.removeAllViews()

        val atNativeMaterial = nativeAd.adMaterial
        val title = atNativeMaterial.title
        val desc = atNativeMaterial.descriptionText
        val info = nativeAd.adInfo
        // Missing adInfo maps to -1, which takes the plain title path and is also passed to
        // getAdLogoRes.
        val nativeFirm = info?.networkFirmId ?: -1
        // Only for firm id 22, and only when both texts are non-empty and the title is longer, the
        // description is shown. A 30-character title with a 12-character description therefore
        // shows the description, while other firms always show the title.
        if (22 == nativeFirm && !title.isNullOrEmpty() && !desc.isNullOrEmpty() && title.length > desc.length) {
            titleView.setText(desc)
        } else {
            titleView.text = title
        }
        printLog("[强制广告${nativeAd.hashCode()}展示][广告平台=${nativeFirm}]")

        // 广告平台LOGO角标
        getAdLogoRes(nativeFirm).also {
            // A positive resource id means this firm has a logo. Otherwise the badge is hidden, so
            // a logo from an earlier bind of this reused view does not linger.
            if (it > 0) {
                CopyUtil.show(adTag)
                adTag.setImageResource(it)
            } else {
                CopyUtil.hide(adTag)
            }
        }

        // A fresh prepare info is built on each bind. renderMedia sets the main image view in it
        // before the title and click views are added.
        val smvnativeprepareinfo = ATNativePrepareInfo()

        renderMedia(activity, atNativeMaterial, smvnativeprepareinfo)

        // 广告选择小Icon尺寸设为0
        val choiceViewlayoutparams = FrameLayout.LayoutParams(0, 0)
        smvnativeprepareinfo.setChoiceViewLayoutParams(choiceViewlayoutparams)
        // 其他可点击View
        smvnativeprepareinfo.titleView = titleView
        smvnativeprepareinfo.clickViewList = getClickViews()

        // The calls keep this order: the ad container is rendered with this layout, then prepare
        // receives views that live inside it, then onResume runs.
        nativeAd.renderAdContainer(atNativeAdView, this)

        // 填充广告布局
        nativeAd.prepare(atNativeAdView, smvnativeprepareinfo)
        nativeAd.onResume()

        // 处理广告事件
        bindAdEvents(nativeAd, adType)
    }

    private fun bindAdEvents(nativeAd: NativeAd, adType: String) {
        val adMaterial = nativeAd.adMaterial
        // The click task is keyed by the NativeAd's hashCode, the same value written to the logs.
        // It is null when no task is registered, and every use below is null-safe.
        val it = AdClickTaskManager.findAdTaskByHash(nativeAd.hashCode())
        // Ad types 1, 2 and 3 map to landing-page, download and re-engagement labels. A missing
        // task or any other value yields an empty string.
        val guideType = when (it?.getAdType()) {
            1 -> "落地页"
            2 -> "下载"
            3 -> "促活"
            else -> ""
        }
        // These values are read once when the listener is attached. Both events report them, while
        // the adInfo passed to the callbacks only appears in log lines.
        val info = nativeAd.adInfo
        val mOriginPlacementId = info?.networkPlacementId
        val mOriginFirm = info?.networkFirmId
        val adECPM = info?.ecpm
        val mPlacementId = info?.topOnPlacementId
        printLog("[强制广告${nativeAd.hashCode()}广告事件监听][广告价格=${adECPM}:${info?.currency}][$mOriginFirm][$mOriginPlacementId][$mPlacementId]")
        nativeAd.setNativeEventListener(object : ATNativeEventListener {
            override fun onAdImpressed(view: ATNativeAdView?, adInfo: ATAdInfo?) {
                printLog("[强制广告${nativeAd.hashCode()}广告曝光][${adInfo?.topOnPlacementId}:${mOriginPlacementId}:${mOriginFirm}")
                // An exception while building or sending the event is swallowed, so a tracking
                // failure does not escape the impression callback.
                try {
                    JSONObject().apply {
                        put("ad_title", adMaterial.title)
                        put("ad_placeid", mPlacementId)
                        put("ad_ecpm", adECPM)
                        put("ad_type", adType)
                        put("origin_adplaceid", mOriginPlacementId)
                        put("origin_adagent", mOriginFirm)
                        // Inside apply, `it` still refers to the click task because apply binds
                        // the JSONObject to `this`. In the following also block, `it` is the
                        // JSONObject.
                        put("advertising_scene", it?.getIncentiveLabel())
                        put("guide_click", it?.isSecondaryShown())
                        put("guide_type", guideType)
                        put("is_hard_ad", true)
                    }.also {
                        // When storage is null, no event is sent.
                        AdClickTaskManager.storage?.trackEvent("AdShow", it)
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }

            override fun onAdClicked(view: ATNativeAdView?, adInfo: ATAdInfo?) {
                printLog("[强制广告${nativeAd.hashCode()}广告点击][${adInfo?.topOnPlacementId}:${mOriginPlacementId}:${mOriginFirm}")
                // The click is reported before the JSON is built, so this call still happens if
                // building the tracking event throws.
                AdClickTaskManager.onAdClick(nativeAd, true)

                try {
                    JSONObject().apply {
                        put("ad_title", adMaterial.title)
                        put("ad_placeid", mPlacementId)
                        put("ad_ecpm", adECPM)
                        put("origin_adplaceid", mOriginPlacementId)
                        put("origin_adagent", mOriginFirm)
                        put("ad_type", adType)
                        put("advertising_scene", it?.getIncentiveLabel())
                        put("guide_click", it?.isSecondaryShown())
                        put("guide_type", guideType)
                        // Only the click event carries unexpected_click, taken from
                        // isRewardPending.
                        put("unexpected_click", it?.isRewardPending())
                        put("is_hard_ad", true)
                    }.also {
                        AdClickTaskManager.storage?.trackEvent("AdClick", it)
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }

            // The video start, end and progress callbacks are required by the interface, but no
            // action is taken for them.
            override fun onAdVideoStart(view: ATNativeAdView?) {
                // ignore
            }

            override fun onAdVideoEnd(view: ATNativeAdView?) {
                // ignore
            }

            override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {
                // ignore
            }
        })
    }
}
