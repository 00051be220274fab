package com.ixlefen

import com.anythink.nativead.api.NativeAd

/** Download info of a TopOn native ad: its app also matches by the ad's title or text. */
class NativeDownloadInfo(adData: NativeAd) : DownloadInfo(adData) {

    override fun matchesNames(appName: String?, appVersion: String?): Boolean {
        if (super.matchesNames(appName, appVersion)) {
            return true
        }
        if (appName.isNullOrEmpty()) {
            return false
        }
        val material = (adData as NativeAd).adMaterial ?: return false
        return material.title?.contains(appName) == true || material.descriptionText?.contains(appName) == true
    }
}
