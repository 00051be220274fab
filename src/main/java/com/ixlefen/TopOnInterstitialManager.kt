/*
 * Loads and shows a TopOn interstitial for one fixed placement. requestAd fetches the ad
 * configuration when no ad exists and picks the advertiser of type "56". It then creates the
 * ATInterstitial only when the configured id changes, and loads it. show stores a callback that
 * the listener notifies on show and on close, then clears. The loading flag keeps configuration
 * requests from overlapping. adReport, rebuilt on each configuration response, carries the
 * analytics events.
 */
package com.ixlefen

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.android.zhuishushenqi.module.advert.AdvertAliasHelper
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean

class TopOnInterstitialManager : InterstitialAdLoader {

    private var interstitialAd: ATInterstitial? = null

    private var callback: InterstitialAdLoader.InterstitialAdCallback? = null
    private var adReport: AdReportData? = null
    private var showAdId: String = ""
    private var loading: Boolean = false
    private var activity: Activity? = null

    /**
     * Falls back to the application context when no activity is set; it is read only when the
     * interstitial is created.
     */
    private val context: Context
        get() = activity ?: GlobalConfig.getInstance().getContext()

    override fun getLoaderType(): Int = 2

    override fun show(activity: Activity, callback: InterstitialAdLoader.InterstitialAdCallback?) {
        // The callback is stored before showing, so the listener's onShow and onClose can reach
        // this caller.
        this.callback = callback
        this.showAdId?.takeIf { it.isNotEmpty() }?.let { placementId ->
            ATInterstitial.entryAdScenario(placementId, null)
        }
        interstitialAd?.show(activity, null)
    }

    /**
     * Returns true only for a ready ad. Otherwise it starts a request unless one is loading. With
     * no instance or no status it requests nothing.
     */
    fun checkReadyAndLoad(): Boolean {
        interstitialAd?.checkAdStatus()?.let {
            if (it.isReady) return true
            if (!it.isLoading) requestAd()
        }
        return false
    }

    /**
     * Reports 0.0 unless an instance exists, top ad info is available and the ad is ready.
     */
    val ecpm: Double
        get() = interstitialAd?.checkAdStatus()?.let { info ->
            info.getATTopAdInfo()?.let {
                val isReady = info.isReady
                AdClickUtils.logDebugIfEnabled("插屏广告[isReady=$isReady][ecpm=${it.ecpm}][${it.currency}]", "Fls_Dev")
                if (isReady) it.ecpm else 0.0
            }
        } ?: 0.0

    private fun createInterstitial(context: Context, placementId: String?) {
        interstitialAd = ATInterstitial(context, placementId)
        interstitialAd?.setAdListener(object : ATInterstitialListener {

            override fun onInterstitialAdClicked(info: ATAdInfo?) {
                AdClickUtils.logDebugIfEnabled("onInterstitialAdClicked", "Fls_Dev")
                adReport?.reportEvent(2, info)
            }

            override fun onInterstitialAdClose(info: ATAdInfo?) {
                AdClickUtils.logDebugIfEnabled("onInterstitialAdClose", "Fls_Dev")
                // Closing reports true and clears the callback, so a later close never reaches an
                // earlier caller.
                callback?.onResult(true)
                callback = null
            }

            override fun onInterstitialAdLoadFail(error: AdError?) {
                val errorMsg = error?.fullErrorInfo
                AdClickUtils.logDebugIfEnabled("onInterstitialAdLoadFail $errorMsg", "Fls_Dev")
                adReport?.reportError(error)
            }

            override fun onInterstitialAdLoaded() {
                AdClickUtils.logDebugIfEnabled("onInterstitialAdLoaded", "Fls_Dev")
                adReport?.reportEvent(6)
            }

            override fun onInterstitialAdShow(info: ATAdInfo?) {
                AdClickUtils.logDebugIfEnabled("onInterstitialAdShow", "Fls_Dev")
                callback?.onShow()
                adReport?.reportEvent(1, info)
                // Loading right after a show prepares the next ad ahead of time.
                loadAd()
            }

            override fun onInterstitialAdVideoEnd(info: ATAdInfo?) {
                AdClickUtils.logDebugIfEnabled("onInterstitialAdVideoEnd", "Fls_Dev")
            }

            override fun onInterstitialAdVideoError(error: AdError?) {
                val errorMsg = error?.fullErrorInfo
                AdClickUtils.logDebugIfEnabled("onInterstitialAdVideoError $errorMsg", "Fls_Dev")
            }

            override fun onInterstitialAdVideoStart(info: ATAdInfo?) {
                AdClickUtils.logDebugIfEnabled("onInterstitialAdVideoStart", "Fls_Dev")
            }
        })
    }

    private fun prepareReport(advertiser: AdListBean.DataBean.AdvertsBean.Advertiser?) {
        val placementId = getPlacementId()
        // A missing advertiser still produces a report, with an empty show id.
        val showId = advertiser?.showAdId ?: ""
        adReport = AdReportData(56, AdvertAliasHelper.getAdvertsType(placementId), showId).apply {
            this.advertiser = advertiser
        }
    }

    fun getPlacementId(): String = "dl_adr_interstitial_flsjbrw"

    fun isPreloadEnabled(): Boolean = true

    val isReady: Boolean
        get() = interstitialAd?.checkAdStatus()?.isReady ?: false

    fun requestAd() {
        // isPreloadEnabled always returns true, so an existing instance is simply reloaded without
        // fetching the configuration again.
        if (interstitialAd != null && isPreloadEnabled()) {
            loadAd()
            return
        }
        // The flag is reset in both the success and failure callbacks, so a later request can run
        // again.
        if (!loading) {
            loading = true
            fetchAdConfig()
        }
    }

    fun fetchAdConfig() {
        AdManager2.getInstance(GlobalConfig.getInstance().getContext()).requestAdList(
            object : AdResultCallback<AdListBean.DataBean.AdvertsBean> {
                override fun onSuccess(result: AdListBean.DataBean.AdvertsBean?, msg: String?) {
                    val advertiser = result?.advertisers?.firstOrNull {
                        it.advertiserType == "56"
                    }
                    prepareReport(advertiser)
                    val showAdId = if (advertiser != null) advertiser.showAdId else null
                    if (showAdId != null) {
                        AdClickUtils.logDebugIfEnabled("福利社TopOn插屏广告Id=$showAdId", "Fls_Dev")
                        // Recreate the ad only when the configured id changed
                        if (this@TopOnInterstitialManager.showAdId.isNullOrEmpty() ||
                            !TextUtils.equals(showAdId, this@TopOnInterstitialManager.showAdId)
                        ) {
                            createInterstitial(context, showAdId)
                        }
                        this@TopOnInterstitialManager.showAdId = showAdId
                        loadAd()
                    } else {
                        AdClickUtils.logDebugIfEnabled("福利社TopOn插屏广告配置为空", "Fls_Dev")
                    }
                    loading = false
                }

                override fun onFailure(error: ApiError?, msg: String?) {
                    loading = false
                    AdClickUtils.logDebugIfEnabled("福利社TopOn插屏广告配置请求异常", "Fls_Dev")
                }
            },
            getPlacementId()
        )
    }

    private fun loadAd() {
        AdClickUtils.logDebugIfEnabled("load interstitial ad", "Fls_Dev")
        // Event 5 is reported only when an instance exists to load.
        interstitialAd?.let {
            it.load()
            adReport?.reportEvent(5)
        }
    }

    fun refreshAd() {
        // The readiness result is discarded; this only makes sure an ad is loading or loaded.
        if (interstitialAd == null) {
            requestAd()
        } else {
            checkReadyAndLoad()
        }
    }

    fun setActivity(activity: Activity?) {
        // Affects only instances created afterwards; an existing interstitial keeps the context it
        // was built with.
        this.activity = activity
    }
}
