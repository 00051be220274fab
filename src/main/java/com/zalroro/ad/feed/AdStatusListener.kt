/*
 * Implements AdHelper.AdHelperCallback for one feed ad and carries its loader, helper, list
 * position, item and source id, name and url as public fields. onShow, onClose and onError each
 * pass only this to the runtime, so any handling of those events works from these fields.
 */
package com.zalroro.ad.feed

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.ad.bean.AdItem
import com.zalroro.ad.yzz.help.AdHelper

// Method bodies are executed by the protection runtime.
class AdStatusListener(
    @JvmField val adLoader: FeedAdLoader?,
    @JvmField val helper: AdHelper?,
    @JvmField val position: Int,
    @JvmField val item: AdItem?,
    @JvmField val sourceId: String?,
    @JvmField val sourceName: String?,
    @JvmField val sourceUrl: String?,
) : AdHelper.AdHelperCallback {
    override fun onShow() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15287, this, null)
    }

    override fun onClose() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15282, this, null)
    }

    override fun onError() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15281, this, null)
    }

}
