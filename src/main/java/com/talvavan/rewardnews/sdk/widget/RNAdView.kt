package com.talvavan.rewardnews.sdk.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager
import com.talvavan.rewardnews.sdk.ui.viewholder.AppMiitHelper
import com.zhuishushenqi.R
import org.json.JSONObject

/**
 * 资讯列表中的广告View：布局由子类给出，子类把素材放进adContainer。
 */
abstract class RNAdView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    abstract val layoutId: Int

    protected val titleView: TextView
    protected val adContainer: FrameLayout
    private val closeView: ImageView
    private val appMiitHelper = AppMiitHelper()
    private var guideView: LpToastView? = null
    private var handView: HandClickView? = null

    init {
        LayoutInflater.from(context).inflate(layoutId, this, true)
        titleView = findViewById(R.id.tv_title) ?: TextView(context).also { addView(it) }
        adContainer = findViewById(R.id.fl_ad) ?: FrameLayout(context).also { addView(it) }
        closeView = findViewById(R.id.iv_close) ?: ImageView(context).also { addView(it) }
        appMiitHelper.init(this)
    }

    /**
     * 是否显示应用信息（开发者、版本、权限、隐私）
     */
    abstract fun setAppInfoVisible(showAppInfo: Boolean)

    /**
     * 子类把主图或视频放进adContainer，并登记到prepareInfo
     */
    abstract fun configurePrepareInfo(
        activity: Activity,
        nativeAd: NativeAd,
        nativePrepareInfo: ATNativePrepareInfo,
    )

    fun setCloseClickListener(listener: OnClickListener?) {
        closeView.setOnClickListener(listener)
    }

    /**
     * 显示点击引导文案，showHand时同时显示手势
     */
    fun showClickGuide(text: CharSequence?, showHand: Boolean) {
        clearClickGuide()
        if (!text.isNullOrEmpty()) {
            guideView = LpToastView(context).also {
                it.mTextView.text = text
                addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    topToTop = LayoutParams.PARENT_ID
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                })
            }
        }
        if (showHand) {
            handView = HandClickView(context).also {
                addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    bottomToBottom = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                })
                it.show(0, null)
            }
        }
    }

    fun clearClickGuide() {
        guideView?.let { removeView(it) }
        handView?.let { removeView(it) }
        guideView = null
        handView = null
    }

    /**
     * 渲染广告和处理点击事件。
     */
    fun bindAd(activity: Activity, atNativeAdView: ATNativeAdView, nativeAd: NativeAd, adType: String) {
        adContainer.removeAllViews()
        val material = nativeAd.adMaterial
        titleView.text = material?.title
        val appInfo = material?.adAppInfo
        if (appInfo != null) {
            appMiitHelper.show(activity, appInfo)
        } else {
            appMiitHelper.hide()
        }
        setAppInfoVisible(appInfo != null)

        val prepareInfo = ATNativePrepareInfo()
        configurePrepareInfo(activity, nativeAd, prepareInfo)
        prepareInfo.setChoiceViewLayoutParams(FrameLayout.LayoutParams(0, 0))
        prepareInfo.setTitleView(titleView)
        prepareInfo.setClickViewList(mutableListOf<View>(adContainer, titleView))

        nativeAd.renderAdContainer(atNativeAdView, this)
        nativeAd.prepare(atNativeAdView, prepareInfo)
        nativeAd.onResume()
        bindAdEvents(nativeAd, adType)
    }

    private fun bindAdEvents(nativeAd: NativeAd, adType: String) {
        val title = nativeAd.adMaterial?.title
        nativeAd.setNativeEventListener(object : ATNativeEventListener {
            override fun onAdImpressed(view: ATNativeAdView?, adInfo: ATAdInfo?) {
                track("AdShow", title, adType, adInfo)
            }

            override fun onAdClicked(view: ATNativeAdView?, adInfo: ATAdInfo?) {
                AdClickTaskManager.onAdClick(nativeAd, false)
                track("AdClick", title, adType, adInfo)
            }

            override fun onAdVideoStart(view: ATNativeAdView?) {
            }

            override fun onAdVideoEnd(view: ATNativeAdView?) {
            }

            override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {
            }
        })
    }

    private fun track(event: String, title: String?, adType: String, adInfo: ATAdInfo?) {
        try {
            JSONObject().apply {
                put("ad_title", title)
                put("ad_placeid", adInfo?.topOnPlacementId)
                put("ad_ecpm", adInfo?.ecpm)
                put("ad_type", adType)
                put("origin_adplaceid", adInfo?.networkPlacementId)
                put("origin_adagent", adInfo?.networkFirmId)
                put("is_hard_ad", false)
            }.also {
                AdClickTaskManager.storage?.trackEvent(event, it)
            }
        } catch (e: Exception) {
            // a value JSON cannot hold skips the event
        }
    }
}
