/*
 * Connects ATAppDownloadListener callbacks to a DownloadInfo. Each callback writes the matching
 * AppStatus value into downloadInfo, and all except the update callback also log with the task's
 * identifier. Finish also calls onFinished, and install also calls markInstalled after writing its
 * status.
 */
package com.ixlefen

import com.anythink.china.api.ATAppDownloadListener
import com.anythink.core.api.ATAdInfo
import com.talvavan.rewardnews.sdk.ad.click.AppStatus

class TopOnDownloadListener(downloadTaskInfo: DownloadInfo) :
    AppDownloadTaskBase(downloadTaskInfo), ATAppDownloadListener {
    override fun onDownloadFinish(info: ATAdInfo?, totalBytes: Long, fileName: String?, appName: String?) {
        logMessage("TopOn下载广告[穿][${downloadInfo.getIdentifier()}]下载完成")
        // The status is written before onFinished, so onFinished runs with the finished status
        // already set.
        downloadInfo.setStatus(AppStatus.STATUS_DOWNLOAD_FINISHED.value)
        onFinished()
    }

    override fun onDownloadStart(info: ATAdInfo?, totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
        downloadInfo.setStatus(AppStatus.STATUS_DOWNLOADING.value)
        logMessage("TopOn下载广告[穿][${downloadInfo.getIdentifier()}]开始下载")
    }

    override fun onDownloadUpdate(info: ATAdInfo?, totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
        // Byte counts are not stored and nothing is logged; only the status is updated.
        downloadInfo.setStatus(AppStatus.STATUS_UPDATED.value)

    }

    override fun onDownloadPause(info: ATAdInfo?, totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
        logMessage("TopOn下载广告[穿][${downloadInfo.getIdentifier()}]下载暂停")
        downloadInfo.setStatus(AppStatus.STATUS_DOWNLOAD_PAUSED.value)
    }

    override fun onDownloadFail(info: ATAdInfo?, totalBytes: Long, currBytes: Long, fileName: String?, appName: String?) {
        logMessage("TopOn下载广告[穿][${downloadInfo.getIdentifier()}]下载失败")
        downloadInfo.setStatus(AppStatus.STATUS_DOWNLOAD_FAILED.value)
    }

    override fun onInstalled(info: ATAdInfo?, packageName: String?, appName: String?) {
        logMessage("TopOn下载广告[穿][${downloadInfo.getIdentifier()}]安装完成")
        downloadInfo.setStatus(AppStatus.STATUS_INSTALLED.value)
        // markInstalled is called after the installed status is written.
        downloadInfo.markInstalled()
    }

}
