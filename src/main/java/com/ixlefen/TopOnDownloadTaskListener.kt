/*
 * Maps the ad SDK's app download callbacks onto the AdDownloadTask held by the AdDownloadWatcher
 * base. Each callback writes a numeric state code to taskInfo, and every callback except the
 * update one also logs a message with the task identifier. A finished download triggers
 * installApk, and the installed callback sets state 1 and marks the task installed.
 */
package com.ixlefen

import com.anythink.china.api.ATAppDownloadListener
import com.anythink.core.api.ATAdInfo

class TopOnDownloadTaskListener(downloadTaskInfo: AdDownloadTask) : AdDownloadWatcher(downloadTaskInfo),
    ATAppDownloadListener {
    override fun onDownloadUpdate(
        adInfo: ATAdInfo?,
        totalBytes: Long,
        currBytes: Long,
        fileName: String?,
        appName: String?
    ) {
        // Progress updates only set state 2. The byte counts are ignored, so no progress figure is
        // kept here.
        taskInfo.state = 2
    }

    override fun onDownloadPause(
        adInfo: ATAdInfo?,
        totalBytes: Long,
        currBytes: Long,
        fileName: String?,
        appName: String?
    ) {
        val info = "TopOn下载广告[穿][${taskInfo.identifier}]下载暂停"
        AdClickUtils.log(info)
        taskInfo.state = 32
    }

    override fun onDownloadFinish(
        adInfo: ATAdInfo?,
        totalBytes: Long,
        fileName: String?,
        appName: String?
    ) {
        val info = "TopOn下载广告[穿][${taskInfo.identifier}]下载完成"
        AdClickUtils.log(info)
        taskInfo.state = 8
        installApk()
    }

    override fun onDownloadFail(
        adInfo: ATAdInfo?,
        totalBytes: Long,
        currBytes: Long,
        fileName: String?,
        appName: String?
    ) {
        val info = "TopOn下载广告[穿][${taskInfo.identifier}]下载失败"
        AdClickUtils.log(info)
        taskInfo.state = 16
    }

    override fun onInstalled(
        adInfo: ATAdInfo?,
        fileName: String?,
        appName: String?
    ) {
        val info = "TopOn下载广告[穿][${taskInfo.identifier}]安装完成"
        AdClickUtils.log(info)
        taskInfo.state = 1
        taskInfo.markInstalled()
    }

    override fun onDownloadStart(
        adInfo: ATAdInfo?,
        totalBytes: Long,
        currBytes: Long,
        fileName: String?,
        appName: String?
    ) {
        // Start sets the state before logging, whereas the other logging callbacks log first.
        taskInfo.state = 4
        val info = "TopOn下载广告[穿][${taskInfo.identifier}]开始下载"
        AdClickUtils.log(info)
    }
}
