/*
 * Adapts download callbacks on top of an optional TTAppDownloadListener, and also holds an
 * optional AdFeedWrapper and a required second listener. Each override passes this instance and
 * its arguments to Abeea493da710e86f057a62a687a9b222071bade0 under its own negative key.
 */
package com.ad.bean

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.bytedance.sdk.openadsdk.TTAppDownloadListener

/**
 * 联动双下载监听
 */
class ChainedAppDownloadListener(
    @JvmField val wrapper: AdFeedWrapper?,
    @JvmField val customTTAppDownloadListenerProxy: AbstractDownloadListener,
    proxyListener: TTAppDownloadListener?
) : AbstractDownloadListener(proxyListener) {

    override fun isValid(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14934, this, null)
    }

    /**
     * The result is cast to non-null String, so a null result throws here rather than reaching the
     * caller.
     */
    override fun getAppName(): String {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14933, this, null) as String
    }

    override fun isInstalled(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14936, this, null)
    }

    override fun onStatusChanged(status: String, detail: String) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14939, this, status, detail)
    }

    override fun onDownloadEnd() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14935, this, null)
    }
}
