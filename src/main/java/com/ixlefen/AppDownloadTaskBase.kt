package com.ixlefen

/**
 * Feeds one SDK's download events into a [DownloadInfo]. A finished download whose package is
 * already on the device counts as installed.
 */
abstract class AppDownloadTaskBase(val downloadInfo: DownloadInfo) {

    fun logMessage(msg: String) = AdClickUtils.logMessage(msg)

    fun onFinished() {
        val pkg = downloadInfo.getPackageName()
        if (!pkg.isNullOrEmpty() && com.galtedor.adsdk.comm.ApkUtil.isInstalled(GlobalConfig.getInstance().context, pkg)) {
            downloadInfo.markInstalled()
        }
    }

    /** Stops feeding the download info. */
    open fun release() {
    }
}
