/*
 * Receives event callbacks from the Tencent ad SDK for one unified native ad. Each callback passes
 * this listener to a static call on the imported protection class, so no event handling runs in
 * this Kotlin code. The constructor properties are public so that code can read the feed adapter,
 * ad item, source details, style, landing URL, ad data and list owner.
 */
package com.zalroro.ad.yzz.adapter.listener

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.qq.e.ads.nativ.NativeADEventListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import com.ad.bean.AdItem

class NativeAdListener(
    val adapter: FeedAdapter?,
    val item: AdItem?,
    val sourceId: String?,
    val sourceUrl: String?,
    val sourceName: String?,
    val isFinished: Boolean,
    val adStyle: Int,
    val landingUrl: String?,
    val gdtAd: NativeUnifiedADData?,
    val owner: FeedAdapter.AdListOwner?
): NativeADEventListener {

    /**
     * Starts false, and nothing in this class reads or writes it.
     */
    var enabled = false

    /**
     * The exposure, click, error and status callbacks each pass a different negative constant.
     * Only onADError passes an argument other than null, the SDK's error, which may itself be
     * null.
     */
    override fun onADExposed() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15453, this, null)
    }

    override fun onADClicked() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15427, this, null)
    }

    override fun onADError(error: AdError?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15454, this, error)
    }

    override fun onADStatusChanged() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15456, this, null)
    }
}
