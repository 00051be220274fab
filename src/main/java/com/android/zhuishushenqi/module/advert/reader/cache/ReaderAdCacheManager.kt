/*
 * Keeps one preloaded banner ad and one preloaded chapter ad for the reader. Each is filled by its
 * own AdCacheProvider and refreshed by its own ScheduleTimer. A preload call runs a check at once
 * and then every two minutes, and it requests an ad only when the provider holds none and is not
 * loading. The get methods only read the provider's cache. release clears both caches and stops
 * both timers, but keeps the providers and timers for later reuse.
 */
package com.android.zhuishushenqi.module.advert.reader.cache

import android.content.Context
import com.android.zhuishushenqi.module.advert.NativeAd
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean
import com.ixlefen.AdClickUtils

/**
 * 异步请求管理，获取已预加载的广告
 */
class ReaderAdCacheManager {

    private var mBannerAdProvider: AdCacheProvider? = null
    private var mChapterAdProvider: AdCacheProvider? = null

    private var mBannerAdTimer: ScheduleTimer? = null //横幅广告定时器
    private var mChapterAdTimer: ScheduleTimer? = null //章节广告定时器

    /**
     * Returns null when preloading has not run yet or when the provider holds no cached ad.
     */
    fun getBannerAd(): NativeAd? {
        var nativeAd: NativeAd? = null
        mBannerAdProvider?.let { provider ->
            val ad = provider.getCacheAd()
            if (ad != null) {
                nativeAd = ad
            }
        }
        return nativeAd
    }

    fun getChapterAd(): NativeAd? {
        var ad: NativeAd? = null
        mChapterAdProvider?.getCacheAd()?.let {
            ad = it
        }
        return ad
    }

    /**预加载横幅广告*/
    fun preloadBannerAd(
        context: Context,
        advertisers: List<AdListBean.DataBean.AdvertsBean.Advertiser>,
        adPosition: String?
    ) {
        //立即执行一次，然后按照指定的时间间隔定时循环得到广告
        val requestCallable: Runnable = object : Runnable {
            override fun run() {
                // The provider is created lazily on the first run and reused after that.
                if (mBannerAdProvider == null) {
                    mBannerAdProvider = AdCacheProvider()
                }
                mBannerAdProvider?.let { provider ->
                    val hasAd = provider.checkCacheAd()
                    val loading = provider.isLoading()
                    // Skipping while an ad is cached or a load is in flight stops each tick from
                    // stacking duplicate requests.
                    if (hasAd || loading) {
                        AdClickUtils.logDebug("bannerAd hasAd=$hasAd, isLoading=$loading")
                    } else {
                        // The runnable captures this call's advertisers, so ticks use the list
                        // from the latest preload call.
                        provider.setAdvertisers(advertisers)
                        provider.preload(context, adPosition)
                    }
                }
            }
        }
        requestCallable.run()
        // The timer keeps the ad position from the first call; later calls only restart it.
        if (mBannerAdTimer == null) {
            mBannerAdTimer = ScheduleTimer(adPosition)
        }
        // startTimer cancels any running countdown. Calling preload again therefore restarts the
        // 120000 ms (2 min) cycle with the new runnable instead of adding a second one.
        mBannerAdTimer?.startTimer(120000L, requestCallable)
    }

    /**预加载章节广告*/
    fun preloadChapterAd(
        context: Context,
        advertisers: List<AdListBean.DataBean.AdvertsBean.Advertiser>,
        adPosition: String?
    ) {
        //立即执行一次，然后按照指定的时间间隔定时循环得到广告
        val requestCallable: Runnable = object : Runnable {
            override fun run() {
                // Mirrors the banner path with its own provider and timer, so the two positions
                // refresh independently.
                if (mChapterAdProvider == null) {
                    mChapterAdProvider = AdCacheProvider()
                }
                mChapterAdProvider?.let { provider ->
                    val hasAd = provider.checkCacheAd()
                    val loading = provider.isLoading()
                    if (hasAd || loading) {
                        AdClickUtils.logDebug("chapterAd hasAd=$hasAd, isLoading=$loading")
                    } else {
                        provider.setAdvertisers(advertisers)
                        provider.preload(context, adPosition)
                    }
                }
            }
        }
        requestCallable.run()
        if (mChapterAdTimer == null) {
            mChapterAdTimer = ScheduleTimer(adPosition)
        }
        mChapterAdTimer?.startTimer(120000L, requestCallable)
    }

    private fun clearCaches() {
        mBannerAdProvider?.clearCacheAd()
        mChapterAdProvider?.clearCacheAd()
    }

    fun release() {
        clearCaches()
        mBannerAdTimer?.stopTimer()
        mChapterAdTimer?.stopTimer()
    }

    companion object {
        const val TAG = "AdClickDev_CACHE"

        //单个广告源最多请求时间(ms)
        const val MAX_SINGLE_REQUEST_TIMEOUT = 1000L * 4
        //预加载广告最多请求时间(ms)
        const val MAX_REQUEST_TIMEOUT = 1000L * 12

        /**
         * A single process-wide instance, created on first access under a lock so that concurrent
         * first calls get the same object.
         */
        @JvmStatic
        val instance: ReaderAdCacheManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ReaderAdCacheManager() }
    }
}
