package com.ixlefen

import android.app.Activity
import android.net.Uri

import com.qq.e.comm.compliance.DownloadConfirmCallBack
import com.qq.e.comm.compliance.DownloadConfirmListener

/**
 * 优量汇下载确认回调处理器
 */
class DownloadConfirmHandler(
    val downloadTaskInfo: YouliangDownloadAd
) : DownloadConfirmListener {
    
    override fun onDownloadConfirm(
        activity: Activity?,
        code: Int,
        url: String?,
        confirmCallBack: DownloadConfirmCallBack?
    ) {
        // The activity argument is never used; confirmation below happens without showing any
        // dialog.
        val adHash = downloadTaskInfo.identifier
        AdClickUtils.log("优量汇下载广告[$adHash]下载确认回调$code,$url")
        
        // 从URL中解析包名（如果可能）
        if (!url.isNullOrEmpty()) {
            // getQueryParameter throws UnsupportedOperationException for non-hierarchical URIs
            // such as "mailto:x"; a failure here only leaves packageName as it was.
            try {
                val deepLinkUri = Uri.parse(url)
                deepLinkUri?.let { uri ->
                    val pkgName = uri.getQueryParameter("pkgName")
                    // A URL without pkgName sets packageName to null.
                    downloadTaskInfo.packageName = pkgName
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        AdClickUtils.log("优量汇下载广告[$adHash][满足忠诚用户条件][直接去下载不弹窗]应用名=${downloadTaskInfo.appName},包名=${downloadTaskInfo.packageName}")
        
        // 确认下载
        confirmCallBack?.onConfirm()
    }
}
