package com.ixlefen

import com.anythink.nativead.api.NativeAd

/** The download task of a TopOn native ad; releasing it detaches the ad's download listener. */
class NativeDownloadTask(downloadInfo: DownloadInfo) : AppDownloadTaskBase(downloadInfo) {
    override fun release() {
        (downloadInfo.adData as? NativeAd)?.setAdDownloadListener(null)
    }
}
