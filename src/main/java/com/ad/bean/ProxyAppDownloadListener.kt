/*
 * Wraps an optional TTAppDownloadListener in an AbstractDownloadListener and keeps one required
 * second listener. Every override hands this instance and its arguments to
 * Abeea493da710e86f057a62a687a9b222071bade0 under a distinct negative key.
 */
package com.ad.bean

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0
import com.bytedance.sdk.openadsdk.TTAppDownloadListener

/**
 * 代理下载监听
 */
class ProxyAppDownloadListener(
    @JvmField val customTTAppDownloadListenerProxy: AbstractDownloadListener,
    proxyListener: TTAppDownloadListener?
) : AbstractDownloadListener(proxyListener) {

    override fun isValid(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14943, this, null)
    }

    override fun getAppName(): String {
        return Abeea493da710e86f057a62a687a9b222071bade0.l(-14938, this, null) as String
    }

    override fun isInstalled(): Boolean {
        return Abeea493da710e86f057a62a687a9b222071bade0.z(-14937, this, null)
    }

    /**
     * status and detail are both non-null String, so Kotlin rejects null from Java callers before
     * the call is forwarded.
     */
    override fun onStatusChanged(status: String, detail: String) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14944, this, status, detail)
    }

    override fun onDownloadEnd() {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-14940, this, null)
    }
}
