/*
 * Receives TTAppDownloadListener callbacks for one feed ad's app download. It holds the loader,
 * unit id, flag holder, video flag, item, helper callback, position, title, description and state
 * holder it was built with. Every callback forwards this and its own byte counts and names
 * unchanged to the runtime, using a different key per method, so no download stage is handled in
 * these bodies.
 */
package com.zalroro.ad.feed

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.ad.bean.AdFlagHolder
import com.ad.bean.AdItem
import com.zalroro.ad.yzz.help.AdHelper

// Method bodies are executed by the protection runtime.
class DownloadListener2(
    @JvmField val adLoader: FeedAdLoader?,
    @JvmField val unitId: String?,
    @JvmField val flagHolder: AdFlagHolder?,
    @JvmField val isVideo: Boolean,
    @JvmField val item: AdItem?,
    @JvmField val helperCallback: AdHelper.AdHelperBCallback?,
    @JvmField val position: Int,
    @JvmField val title: String?,
    @JvmField val desc: String?,
    @JvmField val stateHolder: FeedAdLoader.FeedAdStateHolder?,
) : TTAppDownloadListener {
    /**
     * Returns the Boolean from the runtime's z call. No argument is passed, so the answer can rest
     * only on this listener's fields and what they reach.
     */
    fun isReady(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-15290, this, null)
    }

    override fun onDownloadActive(totalBytes: Long, currentBytes: Long, fileName: String?, appName: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15289, this, totalBytes, currentBytes, fileName, appName)
    }

    override fun onDownloadPaused(totalBytes: Long, currentBytes: Long, fileName: String?, appName: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15286, this, totalBytes, currentBytes, fileName, appName)
    }

    override fun onDownloadFailed(totalBytes: Long, currentBytes: Long, fileName: String?, appName: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15292, this, totalBytes, currentBytes, fileName, appName)
    }

    override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15291, this, totalBytes, fileName, appName)
    }

    override fun onInstalled(fileName: String?, appName: String?) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15288, this, fileName, appName)
    }

    override fun onIdle() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-15285, this, null)
    }

}
