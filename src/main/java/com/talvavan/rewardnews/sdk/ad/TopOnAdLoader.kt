/*
 * Collects a batch of native ads from one ATNative placement by issuing requests one after
 * another. Each load or failure callback decrements retryCount and either sends the next request
 * or, at zero, hands the collected ads to the LoadListener, which gets an error only if no ad
 * arrived. setAdId and setRetryCount must be called before loadAds.
 */
package com.talvavan.rewardnews.sdk.ad

import android.content.Context
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.ixlefen.printLog

class TopOnAdLoader : ATNativeNetworkListener {
    private var listener:TopOnAdLoader.LoadListener? = null
    private var adId:String = ""
    private var ads: ATNative? = null
    // number of ad requests still to be made in the current load
    private var retryCount: Int = 1
    private val mAds:MutableList<NativeAd> by lazy { ArrayList<NativeAd>(); }
    interface LoadListener {
        fun onNativeAdLoad(ads:List<NativeAd>)
        fun onNativeAdError(errorCode: Int, message: String)
    }

    fun setAdId(adId: String) {
        this.adId = adId
    }

    fun loadAds(context: Context, listener:TopOnAdLoader.LoadListener?) {
        printLog("[$adId][$retryCount]开始请求TopOn广告")
        this.listener = listener
        // After a finished load retryCount is 0, so the next load makes a single request unless
        // setRetryCount is called again.
        this.retryCount = retryCount.coerceAtLeast(1)
        // The listener receives this same list, so clearing it here also empties any list the
        // listener kept from the previous load.
        getAds().clear()
        if (ads == null) {
            // Created only on the first call, so later calls reuse its original context and ad id.
            ads = ATNative(context, adId, this@TopOnAdLoader)
        }
        ads?.makeAdRequest()
    }

    override fun onNativeAdLoadFail(error: AdError?) {
        printLog("[$adId]TopOn广告加载失败$retryCount[${error?.fullErrorInfo}]")
        this.retryCount--
        if (retryCount > 0) {
            ads?.makeAdRequest()
        } else if (getAds().isNotEmpty()) {
            listener?.onNativeAdLoad(getAds())
        } else {
            // Example: with setRetryCount(2), two failures end here with the last error, or with
            // code -2 if that error is null; one success and one failure end in the branch above
            // with one ad.
            error?.run { listener?.onNativeAdError(error.code.toInt(), error.desc) }?: listener?.onNativeAdError(-2, "TopOn Ad Error")
        }
    }

    override fun onNativeAdLoaded() {
        this.retryCount--
        val tempAd = ads?.nativeAd
        if (null != tempAd) {
            getAds().add(tempAd)
        }
        printLog("[$adId]TopOn广告加载成功 $retryCount")
        if (retryCount > 0) { // 还需要继续加载广告
            ads?.makeAdRequest()
        } else if (getAds().isNotEmpty()) {
            listener?.onNativeAdLoad(getAds())
        } else {
            // Reached when the final request succeeded but no ad was collected.
            listener?.onNativeAdError(-1, "No TopOn Ad")
        }
    }

    fun getAds(): MutableList<NativeAd> {
        return mAds
    }

    fun setRetryCount(retryCount: Int) {
        this.retryCount = retryCount.coerceAtLeast(1)
    }
}
