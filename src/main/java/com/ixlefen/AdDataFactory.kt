/*
 * Wraps a native ad object in download info, returning null for any other object. It copies the
 * app's version, name and package from the ad material when that info is present. It attaches a
 * download listener that writes into the same info object, then links a download task back to that
 * info.
 */
package com.ixlefen

import com.anythink.nativead.api.NativeAd

fun createAdWrapper(adData: Any, action: Int = 1): DownloadInfo? {
    return if (adData is NativeAd) {
        val downloadInfo: DownloadInfo = NativeDownloadInfo(adData)
        val adMaterial = adData.adMaterial
        adMaterial.getAdAppInfo()?.let {
            downloadInfo.appVersion = it.appVersion
            downloadInfo.appName = it.appName
            downloadInfo.packageName = it.appPackageName
        }
        // Only action 1, the default, installs the confirm listener, which is keyed by the ad's
        // hash code. Other action values skip the confirm step entirely.
        if (1 == action) {
            adData.setDownloadConfirmListener(AdDownloadConfirmListener(adData.hashCode()))
        }
        adData.setAdDownloadListener(TopOnDownloadListener(downloadInfo))
        downloadInfo.task = NativeDownloadTask(downloadInfo)
        downloadInfo
    } else {
        null
    }
}
