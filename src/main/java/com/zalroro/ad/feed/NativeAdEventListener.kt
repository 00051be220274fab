/*
 * Listens for click, error, exposure and status-change events on one NativeUnifiedADData. It keeps
 * the feed context that handling needs: the loader, item, source id, name and url, state holder,
 * video flag, position and tag. Each event forwards this to the runtime, and onADError also
 * forwards the AdError.
 */
package com.zalroro.ad.feed

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.ad.bean.AdItem

// Method bodies are executed by the protection runtime.
class NativeAdEventListener(
    @JvmField val adLoader: FeedAdLoader?,
    @JvmField val item: AdItem?,
    @JvmField val sourceId: String?,
    @JvmField val sourceName: String?,
    @JvmField val sourceUrl: String?,
    @JvmField val stateHolder: FeedAdLoader.FeedAdStateHolder?,
    @JvmField val isVideo: Boolean,
    @JvmField val position: Int,
    @JvmField val tag: String?,
    @JvmField val nativeAd: NativeUnifiedADData?,
) : NativeADEventListener {
    /**
     * Starts false for each new listener. It is a public mutable field, so its value persists
     * across all four event callbacks on this instance.
     */
    @JvmField var reported = false
    override fun onADClicked() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15283, this, null)
    }

    override fun onADError(error: AdError?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15246, this, error)
    }

    override fun onADExposed() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15245, this, null)
    }

    override fun onADStatusChanged() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15248, this, null)
    }

}
