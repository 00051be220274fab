/*
 * Keeps a cache of native reader ads for one ad position, filled by trying a priority-ordered
 * advertiser list one advertiser at a time. setAdvertisers sorts and filters the list, and preload
 * resets the round's state and requests the first advertiser. On an error, a sensitive-word result
 * or a 4-second timeout, that advertiser's key is recorded as tried and the next untried one is
 * requested, so requests form a sequential chain. A successful response is wrapped by
 * convertNativeAd and appended to the cache, which callers prune with checkCacheAd and drain from
 * the front with getCacheAd.
 */
package com.android.zhuishushenqi.module.advert.reader.cache

import android.content.Context
import android.os.CountDownTimer
import com.android.zhuishushenqi.module.advert.NativeAd
import com.android.zhuishushenqi.module.advert.RecordAd
import com.android.zhuishushenqi.module.advert.baidu.BaiduNativeAd
import com.android.zhuishushenqi.module.advert.gdt.GdtMediaAd
import com.android.zhuishushenqi.module.advert.gdt.GdtNativeAd
import com.android.zhuishushenqi.module.advert.reader.ReaderAdDataHandler
import com.android.zhuishushenqi.module.advert.topon.nativ.TopOnNativeAd
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeAd
import com.android.zhuishushenqi.module.advert.toutiao.TouTiaoNativeVideoAd
import com.baidu.mobads.sdk.api.NativeResponse
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean.DataBean.AdvertsBean.Advertiser
import com.sollalix.zhuishushenqi.model.AdvertData
import com.ixlefen.AdAnalytics
import com.ixlefen.AdClickUtils
import com.ixlefen.MainThreadRunner

class AdCacheProvider {

    /**
     * Position name used in log lines and mapped to mAdType by convertAdType on each preload.
     */
    private var mAdPosition: String? = null

    /**
     * True from the start of each request until it loads, errors or returns a sensitive ad; a
     * timeout does not clear it, so it stays true while the next advertiser is requested.
     */
    private var mLoading = false

    /**
     * Set only by preload; stamped on each cached ad and passed to the record and show reports.
     */
    private var mAdType = 1

    /**
     * Ads in arrival order; getCacheAd always takes index 0.
     */
    private var mAdCache: ArrayList<NativeAd?>? = ArrayList()
    /**
     * Holds the output of sortAdvertisers; selectNextAdvertiser walks it in order.
     */
    private var mAdvertisers: ArrayList<Advertiser?>? = ArrayList()
    /**
     * Keys from wrapAdvertiserCacheKey for advertisers already tried in the current round; only
     * preload clears it.
     */
    private var mLoadedAdvertisers: ArrayList<String?>? = ArrayList()

    /**
     * startTimer cancels any earlier timer before creating a new one, so at most one is live.
     */
    private var mTimeout: CountDownTimer? = null

    /**
     * Sum of the timeouts hit this round; each adds 4000, and once it reaches 12000 no further
     * advertiser is chosen after a timeout.
     */
    private var mTotalTimeoutMillis: Long = 0

    private fun cancelTimer() {
        mTimeout?.cancel()
    }

    /**
     * A case-insensitive match on "dl_adr_VipBanner" gives 1; every other position, including
     * null, gives 62.
     */
    private fun convertAdType(adPosition: String?): Int {
        if ("dl_adr_VipBanner".equals(adPosition, ignoreCase = true)) {
            return 1
        }
        return 62
    }

    /**
     * Picks the wrapper by the runtime class of the SDK response; a response of any other class
     * yields null, and preload's callback then caches nothing.
     */
    private fun convertNativeAd(
        response: Any,
        advertiser: Advertiser,
        extraSensorsData: MutableMap<String, Any?>? = null
    ): NativeAd? {
        var nativeAd: NativeAd? = null
        val adId = advertiser.showAdId
        val expireTime = advertiser.expireTime
        // Default ecpm is the advertiser's lowPrice; the TopOn branch overwrites it with the
        // network's reported ecpm when adInfo exists.
        extraSensorsData?.put("ad_ecpm", advertiser.lowPrice)
        if (response is NativeUnifiedADData) {
            val adSourceType = advertiser.advertiserType!!

            // advertiserType 15 selects the media wrapper, and any other type with a GDT response
            // selects the plain native wrapper.
            nativeAd = if (adSourceType.toInt() == 15) {
                GdtMediaAd.createGdtMediaAd(
                    response,
                    null,
                    adId,
                    false,
                    expireTime,
                    extraSensorsData
                )
            } else {
                GdtNativeAd.createGdtAdvert(
                    response,
                    null,
                    adId,
                    false,
                    expireTime,
                    extraSensorsData
                )
            }
        } else if (response is TTFeedAd) {
            val adSourceType = advertiser.advertiserType!!
            // Type 9 selects the video wrapper, which is built without expireTime.
            nativeAd = if (adSourceType.toInt() == 9) {
                TouTiaoNativeVideoAd.createTouTiaoVideoAdvert(
                    response,
                    null,
                    adId,
                    false,
                    extraSensorsData
                )
            } else {
                TouTiaoNativeAd.createTouTiaoAdvert(
                    response,
                    null,
                    adId,
                    false,
                    expireTime,
                    extraSensorsData
                )
            }
        } else if (response is NativeResponse) {
            nativeAd = BaiduNativeAd.createAd(
                response, null, adId, false, expireTime,
                extraSensorsData
            )
        } else if (response is com.anythink.nativead.api.NativeAd) {
            val adInfo = response.adInfo
            adInfo?.let {
                AdClickUtils.priceCallback("TopOn ecpm=" + adInfo.ecpm)
                extraSensorsData?.put("ad_ecpm", it.ecpm)
                extraSensorsData?.put("origin_adplaceid", it.networkPlacementId)
                extraSensorsData?.put("origin_adagent", it.networkFirmId.toString())
            }
            // Built field by field rather than through a factory; title and descriptions come from
            // the response's material and stay null when it has none.
            nativeAd = TopOnNativeAd().apply {
                this@apply.response = response
                umengKey = ""
                placeId = adId
                this@apply.expireTime = expireTime
                this@apply.extraSensorsData = extraSensorsData
                data = AdvertData()
                val adMaterial = response.adMaterial
                data = AdvertData().also {
                    it.title = adMaterial?.title
                    it.desc = adMaterial?.descriptionText
                    it.adDesc = adMaterial?.descriptionText
                }
                adMaterial?.let {
                    val mainImageWidth = it.mainImageWidth
                    val mainImageHeight = it.mainImageHeight
                    // Size is copied only when both dimensions are positive, so a 0x0 material
                    // keeps the wrapper's default size.
                    if (mainImageWidth > 0 && mainImageHeight > 0) {
                        adWidth = mainImageWidth
                        adHeight = mainImageHeight
                    }
                }
            }
        }
        return nativeAd
    }

    /**
     * Log label of the form {name:showAdId}.
     */
    private fun getAdvertiserSimpleInfo(advertiser: Advertiser): String {
        return "{${advertiser.advertiserName}:${advertiser.showAdId}}"
    }

    /**
     * Returns false when the tried set is null.
     */
    private fun hasLoadAdvertiser(advertiser: Advertiser): Boolean {
        return mLoadedAdvertisers?.contains(wrapAdvertiserCacheKey(advertiser)) ?: false
    }

    /**
     * Requests one advertiser; the listener either hands the response to adResultCallback or calls
     * this method again for the next untried advertiser, passing the same callback along the whole
     * chain.
     */
    private fun loadNativeAd(
        context: Context, advertiser: Advertiser,
        adResultCallback: ((response: Any, advertiser: Advertiser, sensorsData: MutableMap<String, Any?>?) -> Unit)? = null
    ) {
        val advertiserSimpleInfo = getAdvertiserSimpleInfo(advertiser)
        AdClickUtils.logDebugIfEnabled(
            "${mAdPosition} $advertiserSimpleInfo START",
            "AdClickDev_CACHE"
        )
        mLoading = true

        // A null type becomes -1; if createAsyncAdRequest returns null, no listener runs, so
        // mLoading stays true and no fallback follows.
        val adSourceType = advertiser.advertiserType?.toInt() ?: -1
        val adRequest = createAsyncAdRequest(adSourceType)
        // Stops a timer still pending from an earlier advertiser so its timeout cannot start a
        // second chain.
        cancelTimer()
        val extraSensorsData = AdAnalytics.buildAdvertiserMap(advertiser)
        val recordSdkAd = RecordAd.createRecordAd(adSourceType, mAdType, advertiser.showAdId)
        recordSdkAd.extraSensorsData = extraSensorsData
        AdClickUtils.priceCallback("${mAdPosition} loadNativeAd extraSensorsData=${recordSdkAd.extraSensorsData}")
        adRequest?.startAsyncReq(
            context, advertiser.advertiserAppId,
            advertiser.showAdId,
            object : AsyncAdRequest.NativeAdEventListener {
                // Cancelling first keeps the pending timeout from marking this advertiser tried
                // and requesting another one.
                override fun onNativeAdLoad(ad: Any) {
                    cancelTimer()
                    mLoading = false
                    ReaderAdDataHandler.getInstance().addSensorsDataEvent(
                        6, recordSdkAd
                    )
                    AdClickUtils.logDebugIfEnabled(
                        "$mAdPosition $advertiserSimpleInfo 广告请求成功",
                        "AdClickDev_CACHE"
                    )

                    adResultCallback?.invoke(ad, advertiser, extraSensorsData)
                }

                override fun onNativeAdError(code: Int, msg: String?) {
                    // A request that already timed out has handed over to the next advertiser.
                    if (hasLoadAdvertiser(advertiser)) {
                        return
                    }
                    cancelTimer()
                    mLoading = false
                    extraSensorsData?.put("err_code", code.toString())
                    extraSensorsData?.put("err_msg", msg)
                    // Code 404 is recorded as action 7, any other code as 8.
                    val actionType =
                        if (code == 404) 7 else 8
                    ReaderAdDataHandler.getInstance().addSensorsDataEvent(
                        actionType, recordSdkAd
                    )
                    AdClickUtils.logDebugIfEnabled(
                        "$mAdPosition $advertiserSimpleInfo 广告请求失败 $code:$msg",
                        "AdClickDev_CACHE"
                    )

                    // Marking before selecting makes selectNextAdvertiser skip this advertiser;
                    // when none is left the chain just ends.
                    setLoadAdvertiser(advertiser)
                    val nextAdvertiser = selectNextAdvertiser()
                    nextAdvertiser?.let {
                        loadNativeAd(context, it, adResultCallback)
                    }
                }

                override fun onNativeAdRequest() {
                    AdClickUtils.logDebugIfEnabled(
                        "$mAdPosition $advertiserSimpleInfo 广告开始请求",
                        "AdClickDev_CACHE"
                    )
                    ReaderAdDataHandler.getInstance()
                        .addSensorsDataEvent(5, recordSdkAd)
                    // The timer is created on the main thread because CountDownTimer delivers
                    // through a Handler bound to the creating thread's Looper.
                    MainThreadRunner.post(object : Runnable {
                        override fun run() {
                            startTimer(4000L) {
                                AdClickUtils.logDebugIfEnabled(
                                    "$mAdPosition $advertiserSimpleInfo 广告请求超时",
                                    "AdClickDev_CACHE"
                                )
                                // The callback gets the full 4000. Trace: first timeout totals
                                // 4000 and moves on, second 8000 moves on, third 12000 stops the
                                // chain.
                                mTotalTimeoutMillis += it

                                // Marking here also makes a later onNativeAdError for this
                                // advertiser return early.
                                setLoadAdvertiser(advertiser)
                                //超过12s，不在选择其他渠道
                                if (mTotalTimeoutMillis < 12000L) {
                                    val nextAdvertiser = selectNextAdvertiser()
                                    nextAdvertiser?.let {
                                        loadNativeAd(context, it, adResultCallback)
                                    }
                                }
                            }
                        }
                    })
                }

                override fun onSensitiveAdReceived(desc: String?) {
                    AdClickUtils.logDebugIfEnabled(
                        "$mAdPosition $advertiserSimpleInfo 返回敏感词广告",
                        "AdClickDev_CACHE"
                    )

                    // A sensitive-word ad is recorded as event 6 like a load but is never cached;
                    // the chain moves on instead.
                    cancelTimer()
                    mLoading = false
                    ReaderAdDataHandler.getInstance().addSensorsDataEvent(
                        6, recordSdkAd
                    )

                    // Reported as show status -2 together with the received description.
                    AdAnalytics.reportAdShowSimple(-2, mAdType, desc)

                    setLoadAdvertiser(advertiser)
                    val nextAdvertiser = selectNextAdvertiser()
                    nextAdvertiser?.let {
                        loadNativeAd(context, it, adResultCallback)
                    }
                }
            })
    }

    /**
     * Returns the first entry in list order that is non-null, has a non-zero showAdRate and whose
     * key is not in the tried set; null when the list is empty or every entry is tried.
     */
    private fun selectNextAdvertiser(): Advertiser? {
        if (mAdvertisers.isNullOrEmpty()) {
            return null
        }
        for (item in mAdvertisers!!) {
            if (item != null && item.showAdRate != 0 &&
                !hasLoadAdvertiser(item)
            ) {
                return item
            }
        }
        return null
    }

    private fun setLoadAdvertiser(advertiser: Advertiser) {
        // The key is added even if already present; hasLoadAdvertiser only checks presence.
        mLoadedAdvertisers?.add(wrapAdvertiserCacheKey((advertiser)))
    }

    /**
     * Groups by ascending priority, keeps entries with positive showAdRate and a supported type,
     * and orders each group by showAdRate descending. Example: A(priority 2, rate 10), B(2, 30),
     * C(1, 5) gives C, B, A. advertiserType must be non-null for every entry with a positive rate.
     */
    private fun sortAdvertisers(advertisers: List<Advertiser>): ArrayList<Advertiser?> {
        // Used only as a set of distinct priorities; its values are never read.
        val priorityMap: HashMap<Int, Any?> = HashMap()
        for (advertiser in advertisers) {
            priorityMap[advertiser.priority] = null
        }
        val priorityList = ArrayList(priorityMap.keys)
        priorityList.sort()
        val sortedList = ArrayList<Advertiser?>()
        for (priority in priorityList) {
            val itemList = ArrayList<Advertiser?>()
            for (advertiser in advertisers) {
                if (priority == advertiser.priority && advertiser.showAdRate > 0 &&
                    supportSdk(advertiser.advertiserType!!.toInt())
                ) {
                    itemList.add(advertiser)
                }
            }
            if (!itemList.isEmpty()) {
                // Returning -1 when p0 has the higher rate gives descending order; the sort is
                // stable, so equal rates keep input order.
                itemList.sortWith(Comparator { p0, p1 ->
                    if (p0!!.showAdRate == p1!!.showAdRate) {
                        return@Comparator 0
                    }
                    if (p0.showAdRate > p1!!.showAdRate) {
                        return@Comparator -1
                    }
                    return@Comparator 1
                })
                sortedList.addAll(itemList)
            }
        }
        return sortedList
    }

    private fun startTimer(timeoutMillis: Long, callback: ((timeout: Long) -> Unit)?) {
        cancelTimer()
        // Ticks every second are ignored; onFinish passes the configured length, not the elapsed
        // time, to the callback.
        mTimeout = object : CountDownTimer(timeoutMillis, 1000) {
            override fun onFinish() {
                callback?.invoke(timeoutMillis)
            }

            override fun onTick(p0: Long) {
            }
        }
        mTimeout!!.start()
    }

    /**
     * Advertisers with the same priority, type and showAdId share a key, so trying one marks all
     * of them as tried.
     */
    private fun wrapAdvertiserCacheKey(advertiser: Advertiser): String {
        return "${advertiser.priority}-${advertiser.advertiserType}-${advertiser.showAdId}"
    }

    /**
     * Removes non-null ads whose isValid is false and reports whether anything remains; null
     * entries are kept and counted.
     */
    fun checkCacheAd(): Boolean {
        if (mAdCache.isNullOrEmpty()) {
            return false
        }
        val it: MutableIterator<NativeAd?> = mAdCache!!.iterator()
        while (it.hasNext()) {
            val ad = it.next()
            if (ad != null && !ad.isValid) {
                it.remove()
            }
        }
        return mAdCache!!.isNotEmpty()
    }

    fun clearCacheAd() {
        mAdCache?.clear()
    }

    /**
     * The head is removed even when it is null or invalid, so a null result does not mean the
     * cache is empty; calling checkCacheAd first prunes invalid ads.
     */
    fun getCacheAd(): NativeAd? {
        val ad = if (mAdCache.isNullOrEmpty()) null else mAdCache!!.removeAt(0)
        if (ad == null || !ad.isValid) {
            return null
        }
        return ad
    }

    fun isLoading(): Boolean {
        return mLoading
    }

    /**
     * Resets the round's timer, tried keys and timeout total before loading; the cache is kept, so
     * new ads append behind existing ones.
     */
    fun preload(context: Context, adPosition: String?) {
        cancelTimer()
        mLoadedAdvertisers?.clear()
        mTotalTimeoutMillis = 0

        mAdPosition = adPosition
        mAdType = convertAdType(adPosition)
        mLoading = false

        if (mAdvertisers.isNullOrEmpty()) {
            return
        }
        mAdvertisers!!.forEach {
            AdClickUtils.priceCallback("[$adPosition]$it")
        }
        // Starts with the first sorted advertiser; the lambda runs for whichever advertiser in the
        // chain loads, so advertiser may be a fallback.
        loadNativeAd(context, mAdvertisers!![0]!!) { response, advertiser, sensorsData ->
            val nativeAd = convertNativeAd(response, advertiser, sensorsData)
            nativeAd?.let {
                it.adType = mAdType
                // groupValue comes from the advertiser that actually produced the ad.
                it.groupValue = advertiser.groupValue
                AdClickUtils.logDebugIfEnabled(
                    "${mAdPosition} ${getAdvertiserSimpleInfo(advertiser)} CACHE [${it::class.java.simpleName}]",
                    "AdClickDev_CACHE"
                )
                mAdCache?.add(it)
            }
        }
    }

    /**
     * Empty input leaves the list cleared; otherwise it is replaced by the sorted copy, which
     * drops zero-rate and unsupported entries.
     */
    fun setAdvertisers(advertisers: List<Advertiser>) {
        mAdvertisers?.clear()
        if (advertisers.isEmpty()) {
            return
        }
        mAdvertisers = sortAdvertisers(advertisers)
    }

    /**
     * Only types 1, 2, 3, 9, 15 and 56 pass the filter in sortAdvertisers.
     */
    private fun supportSdk(adSouceType: Int): Boolean {
        return 1 == adSouceType ||
                15 == adSouceType ||
                2 == adSouceType ||
                9 == adSouceType ||
                3 == adSouceType ||
                56 == adSouceType
    }

}
