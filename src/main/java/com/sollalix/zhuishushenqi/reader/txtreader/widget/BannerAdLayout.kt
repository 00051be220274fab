/*
 * Hosts the reader's bottom banner ad. It inflates a fixed layout, then on each showAd call clears
 * the container, picks a renderer for the concrete NativeAd type, and wires both the renderer's
 * close hook and the separate close icon to one shared complaint callback. A successful feedback
 * or complaint hides the ad, its info strip and the close icon. It shows a result panel sized to
 * cover the ad plus any visible bottom activity view, and records the day and complaint count in
 * preferences. showAd also refreshes the info strip, hands the bottom activity view to its handler
 * and asks the ad manager to preload another slot.
 */
package com.sollalix.zhuishushenqi.reader.txtreader.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.android.zhuishushenqi.module.advert.NativeAd
import com.android.zhuishushenqi.module.advert.adclose.ReaderAdCloseClickHelper
import com.android.zhuishushenqi.module.advert.baidu.BaiduNativeAd
import com.android.zhuishushenqi.module.advert.gdt.GdtMediaAd
import com.android.zhuishushenqi.module.advert.gdt.GdtNativeAd
import com.android.zhuishushenqi.module.advert.local.LocalNativeAd
import com.android.zhuishushenqi.module.advert.reader.RABottomBannerHandler
import com.android.zhuishushenqi.module.advert.reader.RABottomBannerView
import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager
import com.android.zhuishushenqi.module.advert.topon.nativ.TopOnNativeAd
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeAd
import com.android.zhuishushenqi.module.advert.ui.AdFeedbackResultView
import com.android.zhuishushenqi.module.advert.zhitou.ZhiTouNativeAd
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sollalix.zhuishushenqi.adcenter.bean.AdComplainListBean
import com.sollalix.zhuishushenqi.reader.txtreader.advert.AppMiitInfoView
import com.ixlefen.AdCloseListener
import com.ixlefen.BaiduNativeBannerAdapter
import com.ixlefen.DateTimeUtil
import com.ixlefen.GdtNativeBannerAdapter
import com.ixlefen.GdtMediaBannerAdapter
import com.ixlefen.LocalNativeBannerAdapter
import com.ixlefen.NativeAdRenderer
import com.ixlefen.SharedPreferencesUtil
import com.ixlefen.TextPage
import com.ixlefen.TopOnBannerAdView
import com.ixlefen.TouTiaoBannerAdAdapter
import com.ixlefen.ZhiTouBannerAdAdapter
import com.ixlefen.setGone
import com.ixlefen.setVisible
import com.zhuishushenqi.R

/**
 * 阅读器底部Banner广告布局
 */
class BannerAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The five view fields are lateinit and are set in initViews from the inflated layout, so any
     * use before the init block finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var nativeAdLayout: FrameLayout
    private lateinit var feedbackResultView: AdFeedbackResultView
    private lateinit var appMiitInfoView: AppMiitInfoView
    private lateinit var bottomActivityView: RABottomBannerView
    private lateinit var closeView: ImageView

    /**
     * Shared by the renderer's close binding and by CloseClickListener; only onSuccess acts, while
     * onClose and onFail do nothing.
     */
    private val complaintCallback = object : AdCloseListener {

        override fun onSuccess(complaintBean: AdComplainListBean.ComplaintBean) {
            try {
                // complainType 0 gets the feedback message; any other value gets the complaint
                // message, which quotes the complaint name.
                if (complaintBean.complainType == 0) {
                    feedbackResultView.setData("反馈成功", "我们将减少相似推荐", "感谢您的反馈")
                } else {
                    feedbackResultView.setData("已投诉", "感谢您的监督，核实后我们将尽快处理", "投诉内容:${complaintBean.name}")
                }
                // Stored as today's date string, the literal "&&", then the count, so a
                // complainCount of 3 gives "<date>&&3".
                SharedPreferencesUtil.putString(context,"ad_close_button_click", DateTimeUtil.getTodayDateString()+"&&"+complaintBean.complainCount)
                // The panel covers the ad and, only when it is VISIBLE, the bottom activity view:
                // a 300px ad with a 120px activity view gives a 420px panel, while a gone or
                // invisible activity view adds 0.
                val bottomActivityHeight = if (bottomActivityView.visibility == View.VISIBLE) bottomActivityView.height else 0
                feedbackResultView.apply {
                    // Mutating the existing params and assigning them back through the setter
                    // makes the view request layout at the new size; the width matches the ad
                    // container.
                    layoutParams = layoutParams.also { params ->
                        params.height = nativeAdLayout.height+bottomActivityHeight
                        params.width = nativeAdLayout.width
                    }
                }
                feedbackResultView.setVisible()
                appMiitInfoView.setGone()
                nativeAdLayout.setGone()
                closeView.setGone()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onClose() {

        }

        override fun onFail() {

        }
    }

    init {
        LayoutInflater.from(context).inflate(
            R.layout.layout_reader_banner_ad,
            this,
            true
        )
        // Must run after inflate with attachToRoot true, because findViewById looks up the ids
        // among the children just added to this layout.
        initViews()
    }


    private fun initViews() {

        nativeAdLayout = findViewById(R.id.fl_ad_container)
        feedbackResultView = findViewById(R.id.ad_feedback_result)
        appMiitInfoView = findViewById(R.id.app_miit_view)
        bottomActivityView = findViewById(R.id.bottom_activity_view)
        closeView = findViewById(R.id.iv_close)
    }

    /**
     * Each call resets the view first: it removes the old ad views, hides the feedback panel and
     * info strip, and shows the container before rendering the new ad.
     */
    fun showAd(activity: Activity, textPage: TextPage, nativeAd: NativeAd) {
        Log.i("AdClickDev","universal ad show[page=${textPage.pageIndex}]")
        nativeAdLayout.removeAllViews()
        feedbackResultView.setGone()
        appMiitInfoView.setGone()
        nativeAdLayout.setVisible()
        // Unknown NativeAd subtypes get no renderer, so the container stays empty and the close
        // icon keeps any listener a previous call set; the info strip and bottom banner steps
        // below still run.
        val render: NativeAdRenderer<*, BannerAdLayout>? = when(nativeAd) {
            is GdtNativeAd -> {
                GdtNativeBannerAdapter(nativeAd)
            }
            is GdtMediaAd -> {
                GdtMediaBannerAdapter(nativeAd)
            }
            is BaiduNativeAd -> {
                BaiduNativeBannerAdapter(nativeAd)
            }
            is TouTiaoNativeAd -> {
                TouTiaoBannerAdAdapter(nativeAd)
            }
            is TopOnNativeAd -> {
                TopOnBannerAdView(nativeAd)
            }
            is LocalNativeAd -> {
                LocalNativeBannerAdapter(nativeAd)
            }
            is ZhiTouNativeAd -> {
                ZhiTouBannerAdAdapter(nativeAd)
            }
            else -> null
        }
        render?.let {
            // createAdView receives this layout as its parent, and the returned view goes into the
            // container. The renderer's detach and attach hooks are then called in that order, and
            // finally its close hook is bound to the shared callback.
            val adView = render.createAdView(this)
            nativeAdLayout.addView(adView)
            render.onDetach()
            render.onAttach()
            render.bindCloseListener(this, complaintCallback)
            // A fresh listener is set on each call, so the icon refers to the current ad view and
            // ad.
            closeView.setOnClickListener(CloseClickListener(adView,this,activity,nativeAd))
        }
        val adReportInfo = nativeAd.data
        val appMiitInfo = adReportInfo?.appMiitInfo
        // The strip shows only when both the ad data and its appMiitInfo are non-null.
        if (adReportInfo != null && appMiitInfo != null) {
            appMiitInfoView.setVisible()
            appMiitInfoView.setData(appMiitInfo)
        } else {
            appMiitInfoView.setGone()
        }
        RABottomBannerHandler.handleRABottomBanner(activity, bottomActivityView)
        // Runs on every call, whatever the ad type or whether a renderer was found.
        ReaderAdManager.getInstance().preload(activity, "dl_adr_VipBanner")
    }

    /**
     * Keeps references to the activity, layout and ad view for as long as the close icon holds
     * this listener.
     */
    private class CloseClickListener(private val adView: View, private val layout: BannerAdLayout, private val activity: Activity, private val ad :NativeAd) :View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View) {
            // Passes the layout's shared callback, so a complaint made from this icon ends in the
            // same result panel as one made through the renderer; the click is then reported to
            // the analytics helper.
            ReaderAdCloseClickHelper.getInstance().handleAdCloseClick(activity, adView, ad, layout.complaintCallback)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }
}
