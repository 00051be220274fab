package com.ixlefen

import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.nativead.api.NativeAd
import com.anythink.network.gdt.GDTDownloadFirmInfo

/**
 * Download confirm of a reward feed ad (by its hash): a GDT download goes ahead at once, without
 * a dialog; other networks' confirm requests are ignored.
 */
class AdDownloadConfirmListener(private val adHash: Int) : NativeAd.DownloadConfirmListener {

    override fun onDownloadConfirm(context: Context?, adInfo: ATAdInfo?, confirmInfo: ATNetworkConfirmInfo?) {
        if (confirmInfo is GDTDownloadFirmInfo) {
            logReward("[下载$adHash][下载确认回调][直接去下载不弹窗]")
            confirmInfo.confirmCallBack?.onConfirm()
        }
    }
}
