/*
 * Manages one TopOn interstitial ad shown between reader chapters for a given book and position.
 * On construction it fetches the ad configuration and keeps the first advertiser. From it, it
 * builds the Advert and the extra properties used for analytics. It then creates and loads the
 * ATInterstitial unless the user is VIP. The companion checks decide from page index, chapter
 * number, audio playback and InterstitialAdPolicy whether an ad is due; showAd then shows a ready
 * ad or starts a load. Every load, load, show, click and error is reported through reportEvent,
 * using the shared advert and extraMap fields.
 */
package com.ixlefen

import android.app.Activity
import android.app.ProgressDialog
import androidx.fragment.app.FragmentActivity
import com.android.zhuishushenqi.module.advert.reader.ReaderAdManager
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean
import com.sollalix.zhuishushenqi.advert.topon.TopOnAdvert
import com.sollalix.zhuishushenqi.model.Advert
import com.sollalix.zhuishushenqi.model.AdvertData
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity

class ChapterInterstitialAd(var activity: FragmentActivity?, var bookId: String?, private val position: String) {

    private var interstitialAd: ATInterstitial? = null
    private var adId: String = ""
    private var loadingDialog: ProgressDialog? = null
    private var advert: Advert? = null
    /**
     * Replaced whenever an advertiser is applied; it stays empty if the configuration request
     * fails or returns no advertiser.
     */
    var extraMap: Map<String, Any> = mutableMapOf<String, Any>()
        private set


    var groupValue = ""


    /**
     * Failures are ignored, so interstitialAd stays null and showAd keeps returning false for this
     * instance.
     */
    init {
        AdManager2.getInstance(GlobalConfig.getInstance().getContext())
            .fetchAdList(bookId, object : AdResultCallback<AdListBean.DataBean.AdvertsBean> {
                override fun onSuccess(result: AdListBean.DataBean.AdvertsBean?, message: String?) {
                    result?.advertisers?.getOrNull(0)?.let {
                        applyAdvertiser(it)
                        groupValue = it.groupValue
                    }
                }

                override fun onFailure(error: ApiError?, message: String?) {
                }
            }, position)
    }


    /**
     * Does nothing for VIP users or before initAdWithId has created the ad, and only loads when no
     * ad is ready.
     */
    fun preloadIfNotReady() {
        Logger2.debug("interstitial_advert", "detect interstitial advert")
        if (UserHelper.getInstance().isVip) return
        interstitialAd?.let {
            if (!it.isAdReady) {
                interstitialAd?.load()
            }
        }
    }

    fun showAd(): Boolean {
        // Entered on every call, before the ready check, using the id stored by initAdWithId.
        ATInterstitial.entryAdScenario(adId, null)
        val interstitial = interstitialAd
        if (interstitial != null && interstitial.isAdReady) {
            // The policy counters are updated before showing, so they count show attempts rather
            // than confirmed impressions.
            InterstitialAdPolicy.instance.let { policy ->
                policy.incrementAdTimes()
                policy.recordShowTime()
            }
            interstitialAd?.show(activity, null)
            // The loading dialog covers the gap until onInterstitialAdShow dismisses it.
            activity?.let { showLoadingDialog(it) }
            return true
        }
        val interstitial2 = interstitialAd
        if (interstitial2 != null) {
            // When no ad is ready, a new load starts only if none is in progress; a null status
            // starts nothing.
            interstitial2.checkAdStatus()?.let {
                if (!it.isLoading) {
                    interstitialAd?.load()
                }
            }
        }
        return false
    }

    private fun dismissDialog() {
        // Any exception from dismissing is printed and swallowed, so the show callback still
        // reports its event.
        try {
            loadingDialog?.takeIf { it.isShowing }?.let {
                it.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadAd() {
        interstitialAd?.load()
        reportEvent(5, extraMap)
    }

    /**
     * The book id goes through DimenUtil.toBookId, and every event from this class passes -1 as
     * the second argument.
     */
    fun reportEvent(eventType: Int, extra: Map<String, Any>) {
        AdAnalysisManager.dispatchAdEvent(
            DimenUtil.toBookId(bookId), -1, advert, eventType, extra
        )
    }


    /**
     * advert and extraMap are assigned before initAdWithId, so the load event it reports already
     * carries them.
     */
    private fun applyAdvertiser(advertiser: AdListBean.DataBean.AdvertsBean.Advertiser) {
        advert = buildAdvert(advertiser)
        extraMap = AdAnalysisManager.createAdExtraProperty(advertiser)
        advertiser.showAdId?.let { initAdWithId(it) }
    }

    fun buildAdvert(advertiser: AdListBean.DataBean.AdvertsBean.Advertiser): Advert {
        val advertData = AdvertData().apply {
            // Parses advertiserType with toInt, which throws NumberFormatException for a
            // non-numeric value.
            adType = advertiser.advertiserType.toInt()
            set_id(advertiser.showAdId.toString())
        }
        return TopOnAdvert().apply {
            setAdSource(advertData.adType)
            position = this@ChapterInterstitialAd.position
            setAdvertShowId(advertiser.showAdId.toString())
            bookId = DimenUtil.toBookId(this@ChapterInterstitialAd.bookId)
            data = advertData
        }
    }

    fun initAdWithId(showAdId: String) {
        // The id is stored even for VIP users, so showAd can still enter the ad scenario with it.
        adId = showAdId
        if (UserHelper.getInstance().isVip) {
            return
        }
        // The instance and its listener are created once; later calls only trigger another load.
        if (interstitialAd == null) {
            interstitialAd = ATInterstitial(activity, adId)
            interstitialAd?.apply {
                setAdListener(object : ATInterstitialListener {
                    override fun onInterstitialAdClicked(info: ATAdInfo) {
                        val extra = AdExtraHelper.withAdInfo(extraMap, info)
                        extra?.put("ad_probability_id", AdProbabilityManager.adConfigId)
                        // Clicks and shows merge the ad info into the extras and add the
                        // probability config id before reporting.
                        reportEvent(2, extra)
                    }

                    override fun onInterstitialAdClose(atAdInfo: ATAdInfo) {
                    }

                    override fun onInterstitialAdLoadFail(adError: AdError) {
                        Logger2.error("interstitial_advert", "onInterstitialAdLoadFail:" + adError.fullErrorInfo)
                        val data = AdAnalysisManager.putErrorInfo(extraMap, adError.code.toString(), adError.fullErrorInfo)
                        // Load failures and video errors are both reported as event 8 with the
                        // error code and full error info.
                        reportEvent(8, data)
                    }

                    override fun onInterstitialAdLoaded() {
                        reportEvent(6, extraMap)
                    }

                    override fun onInterstitialAdShow(info: ATAdInfo) {
                        val extra = AdExtraHelper.withAdInfo(extraMap, info)
                        extra?.put("ad_probability_id", AdProbabilityManager.adConfigId)
                        reportEvent(1, extra)
                        dismissDialog()
                    }

                    override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo) {
                    }

                    override fun onInterstitialAdVideoError(adError: AdError) {
                        Logger2.error("interstitial_advert", "onInterstitialAdVideoError:" + adError.fullErrorInfo)
                        val data = AdAnalysisManager.putErrorInfo(extraMap, adError.code.toString(), adError.fullErrorInfo)
                        reportEvent(8, data)
                    }

                    override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo) {
                        // Starts loading the next ad while the current one plays, so one may be
                        // ready for the next chapter.
                        loadAd()
                    }
                })
            }
        }
        loadAd()
    }


    fun showLoadingDialog(context: Activity): ProgressDialog? {
        // Each call creates a new dialog and overwrites the reference, so dismissDialog only
        // reaches the latest one.
        loadingDialog = ProgressDialog(context)
        loadingDialog?.also {
            it.isIndeterminate = true
            // The Back key can cancel it, but touches outside it do not.
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(false)
            it.setMessage("加载中...")
            if (loadingDialog != null && !it.isShowing) {
                it.show()
            }
        }
        return loadingDialog
    }

    companion object {
        @JvmStatic
        fun checkChapterAd(
            activity: ReaderNewActivity,
            textPage: TextPage,
            isVip: Boolean,
            groupValue: String
        ): Boolean {
            // Example: with an interval of 5, page index 3 and offset 2, the absolute index is 5
            // and 5 % 5 == 0, so an ad is due. Index 0 never qualifies.
            val interval = AdProbabilityManager.getIntervalPages()
            val currentPageAbsoluteIndex: Int = textPage.pageIndex + ReaderAdController.getOffset()
            val isAutoScrolling: Boolean = activity.readerConfig.isAutoScrolling()
            val shouldCheckInterstitial = currentPageAbsoluteIndex != 0 && currentPageAbsoluteIndex % interval == 0
            val isVipHide: Boolean = ReaderAdManager.getInstance().getChapterShowAd(textPage.chapter, activity.bookInfo, isAutoScrolling)
            val player = AudioPlayer.getInstance()
            var hasShowAd = false
            if (!player.isPlaying) {
                // chapterIndex is zero-based, so the first chapter becomes 1 before it is compared
                // with the policy's chapter threshold.
                val chapterIndex = 1 + textPage.chapter.chapterIndex
                val policy = InterstitialAdPolicy.instance // The policy object
                val allowedByImmersiveChapter = chapterIndex >= policy.getChapterNo()
                val allowedByVipAndHideVip = isVipHide
                val showInterstitialFlag = shouldCheckInterstitial
                hasShowAd = allowedByVipAndHideVip
                // Returns true only when audio is not playing, the chapter threshold is met, the
                // page falls on the interval, ReaderAdManager allows it and shouldShowBanner
                // agrees.
                if (allowedByImmersiveChapter && showInterstitialFlag) {
                    if (hasShowAd) {
                        val chapterRange = policy
                        if (chapterRange.shouldShowBanner(isVip, groupValue)) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun checkLastChapterAd(textPage: TextPage, isVip: Boolean, groupValue: String): Boolean {
            val player = AudioPlayer.getInstance()

            val policy = InterstitialAdPolicy.instance
            if (!player.isPlaying) {
                val currentChapterIndex = textPage.chapter.chapterIndex + 1
                // Unlike checkChapterAd, no page interval applies; reader settings, controller
                // suppression and the chapter-end policy decide instead.
                if (currentChapterIndex >= policy.getChapterNo() &&
                    ReaderManager.getInstance().shouldShowInterstitialAd() && !ReaderAdController.isSuppressed()
                    && policy.shouldShowChapterEnd(isVip, groupValue)
                ) {
                    Logger2.debug("interstitial_advert", "show interstitial chapter advert")
                    return true
                }
            }
            return false
        }
    }
}
