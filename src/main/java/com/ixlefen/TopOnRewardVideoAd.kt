/*
 * Drives one rewarded video ad for the placement dl_adr_rewardvideo_flsjbrw. prepare either
 * reloads an existing ATRewardVideoAd or, through fetchAdConfig, requests the ad list, picks the
 * advertiser of type "56", builds the AdReportData reporter and creates an ad instance for its
 * showAdId before loading. show stores the callback and plays the ad; the SDK listener set in
 * createAd then marks the reward, reports events, preloads the next ad as soon as playback starts,
 * and hands the reward result to the callback on close. rewarded, adListener and adId are shared
 * between these calls and the listener.
 */
package com.ixlefen

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.android.zhuishushenqi.module.advert.AdvertAliasHelper
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoListener
import com.ixlefen.InterstitialAdLoader.InterstitialAdCallback
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean

class TopOnRewardVideoAd : InterstitialAdLoader {

    private var rewardVideoAd: ATRewardVideoAd? = null
    private var adListener: InterstitialAdCallback? = null
    private var rewarded = false
    private var adHelper: AdReportData? = null
    private var isRequesting = false
    private var activity: Activity? = null
    private var adId = ""

    /**
     * The SDK gets the current activity when one was set, otherwise the global application
     * context.
     */
    private val context: Context
        get() = activity ?: GlobalConfig.getInstance().context

    /**
     * 获取广告位ID
     */
    val placementId: String
        get() = "dl_adr_rewardvideo_flsjbrw"

    /**
     * 是否复用已创建的广告实例，直接重新加载
     */
    fun isCacheEnabled(): Boolean = true

    override fun getLoaderType(): Int {
        return 1
    }

    /**
     * rewarded is reset here so a reward from an earlier play is not reported for this one; with
     * no ad instance nothing is shown and the callback is never called.
     */
    override fun show(activity: Activity, callback: InterstitialAdCallback?) {
        this.adListener = callback
        this.rewarded = false
        if (adId.isNotEmpty()) {
            ATRewardVideoAd.entryAdScenario(adId, "")
        }
        rewardVideoAd?.show(activity)
    }

    fun isReady(): Boolean {
        // No ad instance yields false without loading; an instance that is neither ready nor
        // loading starts a load, so polling isReady also refills the ad.
        val status: ATAdStatusInfo = rewardVideoAd?.checkAdStatus() ?: return false
        if (status.isReady) {
            return true
        }
        if (!status.isLoading) {
            loadAd()
        }
        return false
    }

    val ecpm: Double
        get() {
            // Returns 0.0 unless the ad is ready and has top ad info; for example a ready ad with
            // ecpm 12.5 returns 12.5, while one still loading returns 0.0 even when info exists.
            var price = 0.0
            val status = rewardVideoAd?.checkAdStatus()
            val atTopAdInfo = status?.getATTopAdInfo()
            if (status != null && atTopAdInfo != null) {
                val ready = status.isReady
                AdClickUtils.logDebugIfEnabled(
                    "激励视频[isReady=" + ready + "][ecpm=" + atTopAdInfo.ecpm + "][" + atTopAdInfo.currency + "]",
                    "Fls_Dev"
                )
                if (ready) {
                    price = atTopAdInfo.ecpm
                }
            }
            return price
        }

    fun createAd(str: String) {
        AdExtraHelper.initChannels()
        AdExtraHelper.updatePersonalizedAdStatus()
        ATRewardVideoAd(this.context, str).also {
            rewardVideoAd = it
            // user_id falls back to an empty string when there is no user id, and user_custom_data
            // carries the same ad id the instance is built with.
            val localExtra: MutableMap<String, Any> = HashMap()
            localExtra["user_id"] = AccountManager.getUserId() ?: ""
            localExtra["user_custom_data"] = str
            localExtra["ad_click_confirm_status"] = true
            it.setLocalExtra(localExtra)
            it.setAdListener(object : ATRewardVideoListener {
                override fun onReward(aTAdInfo: ATAdInfo?) {
                    AdClickUtils.logDebugIfEnabled("onReward", "Fls_Dev")
                    // Only sets the flag; the result is delivered when the ad closes.
                    this@TopOnRewardVideoAd.rewarded = true
                }

                override fun onRewardedVideoAdPlayStart(aTAdInfo: ATAdInfo?) {
                    AdClickUtils.logDebugIfEnabled("onRewardedVideoAdPlayStart", "Fls_Dev")
                    this@TopOnRewardVideoAd.adListener?.onShow()
                    this@TopOnRewardVideoAd.adHelper?.reportEvent(1, aTAdInfo)
                    // Loading again as soon as playback starts lets the next ad prepare while the
                    // current one plays.
                    this@TopOnRewardVideoAd.loadAd()
                }

                override fun onRewardedVideoAdPlayEnd(aTAdInfo: ATAdInfo?) {
                    AdClickUtils.logDebugIfEnabled("onRewardedVideoAdPlayEnd", "Fls_Dev")
                }

                override fun onRewardedVideoAdPlayFailed(adError: AdError?, aTAdInfo: ATAdInfo?) {
                    AdClickUtils.logDebugIfEnabled(
                        "onRewardedVideoAdPlayFailed " + adError?.fullErrorInfo,
                        "Fls_Dev"
                    )
                }

                override fun onRewardedVideoAdClosed(aTAdInfo: ATAdInfo?) {
                    val isRewarded = this@TopOnRewardVideoAd.rewarded
                    AdClickUtils.logDebugIfEnabled("onRewardedVideoAdClosed $isRewarded", "Fls_Dev")
                    // The result goes out once, then the flag and listener are cleared so a later
                    // close cannot reach an old callback.
                    this@TopOnRewardVideoAd.adListener?.onResult(isRewarded)
                    this@TopOnRewardVideoAd.rewarded = false
                    this@TopOnRewardVideoAd.adListener = null
                }

                override fun onRewardedVideoAdPlayClicked(aTAdInfo: ATAdInfo?) {
                    AdClickUtils.logDebugIfEnabled(
                        "onRewardedVideoAdPlayClicked",
                        "Fls_Dev"
                    )
                    this@TopOnRewardVideoAd.adHelper?.reportEvent(2, aTAdInfo)
                }

                override fun onRewardedVideoAdLoaded() {
                    AdClickUtils.logDebugIfEnabled("onRewardedVideoAdLoaded", "Fls_Dev")
                    this@TopOnRewardVideoAd.adHelper?.reportLoadEvent(6)
                }

                override fun onRewardedVideoAdFailed(adError: AdError?) {
                    AdClickUtils.logDebugIfEnabled(
                        "onRewardedVideoAdFailed " + adError?.fullErrorInfo,
                        "Fls_Dev"
                    )
                    this@TopOnRewardVideoAd.adHelper?.reportError(adError)
                }
            })
        }
    }


    fun buildAdHelper(advertiser: AdListBean.DataBean.AdvertsBean.Advertiser?) {
        placementId.also {
            val adId = advertiser?.showAdId.orEmpty()
            // The reporter is built even when no advertiser matched, with an empty ad id.
            AdReportData(56, AdvertAliasHelper.getAdvertsType(it), adId).also {
                it.advertiser = advertiser
                adHelper = it
            }
        }
    }

    fun isAdReady(): Boolean = rewardVideoAd?.checkAdStatus()?.isReady ?: false

    fun prepare() {
        // An existing instance is reloaded instead of fetching the configuration again.
        if (rewardVideoAd != null && isCacheEnabled()) {
            loadAd()
            return
        }
        // isRequesting stops overlapping configuration requests and is cleared in both onSuccess
        // and onFailure.
        if (!this.isRequesting) {
            this.isRequesting = true
            fetchAdConfig()
        }
    }


    fun fetchAdConfig() {
        val context = GlobalConfig.getInstance().context
        val pid = placementId
        AdManager2.getInstance(context)
            .requestAdList(object : AdResultCallback<AdListBean.DataBean.AdvertsBean> {
                override fun onSuccess(
                    advertsBean: AdListBean.DataBean.AdvertsBean?,
                    errMsg: String?
                ) {
                    val advertiser =
                        advertsBean?.advertisers?.find { it.advertiserType == "56" }
                    this@TopOnRewardVideoAd.buildAdHelper(advertiser)
                    val id = advertiser?.showAdId
                    if (advertiser != null && id != null) {
                        AdClickUtils.logDebugIfEnabled(
                            "福利社TopOn激励视频广告Id=$id",
                            "Fls_Dev"
                        )
                        // A new instance is created only for the first id or a changed one: with
                        // adId "a", a fetched "a" reuses the instance, while "b" calls
                        // createAd("b").
                        if (adId.isEmpty() || !TextUtils.equals(id, adId)) {
                            createAd(id)
                        }
                        adId = id
                        this@TopOnRewardVideoAd.loadAd()
                    } else {
                        AdClickUtils.logDebugIfEnabled(
                            "福利社TopOn激励视频广告配置为空",
                            "Fls_Dev"
                        )
                    }
                    // Cleared whether or not a usable advertiser was found, so a later prepare can
                    // request again.
                    this@TopOnRewardVideoAd.isRequesting = false
                }

                override fun onFailure(error: ApiError?, errMsg: String?) {
                    this@TopOnRewardVideoAd.isRequesting = false
                    AdClickUtils.logDebugIfEnabled(
                        "福利社TopOn激励视频广告配置请求异常",
                        "Fls_Dev"
                    )
                }
            }, pid)
    }

    fun loadAd() {
        AdClickUtils.logDebugIfEnabled("load reward video", "Fls_Dev")
        // Does nothing before createAd has run; each actual load reports load event 5.
        rewardVideoAd?.let {
            it.load()
            adHelper?.reportLoadEvent(5)
        }
    }

    fun ensureLoaded() {
        // Without an instance the configuration is fetched; otherwise isReady starts a load when
        // the ad is neither ready nor loading.
        if (rewardVideoAd == null) {
            prepare()
        } else {
            isReady()
        }
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }
}
