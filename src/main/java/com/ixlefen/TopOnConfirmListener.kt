package com.ixlefen

import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.nativead.api.NativeAd
import com.anythink.network.gdt.GDTDownloadFirmInfo

/**
 * TopOn下载确认回调处理器: a GDT download of a loyal user's task is confirmed at once, without a
 * dialog; other networks' confirm requests are ignored.
 */
class TopOnConfirmListener(downloadTaskInfo: AdDownloadTask) : AdDownloadWatcher(downloadTaskInfo),
    NativeAd.DownloadConfirmListener {

    override fun onDownloadConfirm(context: Context?, adInfo: ATAdInfo?, confirmInfo: ATNetworkConfirmInfo?) {
        if (confirmInfo is GDTDownloadFirmInfo) {
            AdClickUtils.log("TopOn下载广告[${downloadTaskInfo.appName}]下载确认回调[直接去下载不弹窗]")
            confirmInfo.confirmCallBack?.onConfirm()
        }
    }
}
