/*
 * Wraps a TopOn native ad as a recycler item that carries a view type and an ad-type tag, and
 * supplies the list with its id, price and release.
 */
package com.talvavan.rewardnews.sdk.ui

import com.anythink.nativead.api.NativeAd

class TopOnAdItem(val adData: NativeAd, viewType: Int, val adType: String) :
    RNRecyclerItem(viewType) {

    companion object {
        fun convertViewType(adData: NativeAd): Int {
            // Material adType "1" always maps to 101; otherwise three or more images give 103.
            val isSmall = adData.adMaterial?.adType == "1"
            if (isSmall) {
                return 101
            }
            return if ((adData.adMaterial?.imageUrlList?.size ?: 0) >= 3) 103 else 101
        }
    }

    override val id: Int get() = adData.hashCode()

    override val price: Double
        get() {
            val adInfo = adData.adInfo
            return adInfo?.run {
                // A CNY price is ecpm times 100, so 1.5 becomes 150.0; other currencies use ecpm
                // as is, and a missing adInfo gives 0.0.
                if ("CNY" == currency) {
                    (ecpm * 100)
                } else {
                    ecpm
                }
            } ?: 0.0
        }

    /**
     * 释放广告
     */
    override fun destroy() {
        try {
            adData.destory()
        } catch (ignore: Exception) {
        }
    }
}
