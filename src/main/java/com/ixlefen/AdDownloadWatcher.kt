package com.ixlefen

import java.io.File

/**
 * Watches the download of one [AdDownloadTask] for an SDK: subclasses feed the SDK's download
 * events or polled states into the task; this base tells whether the app is installed and records
 * the install.
 */
abstract class AdDownloadWatcher(val downloadTaskInfo: AdDownloadTask) {

    val taskInfo: AdDownloadTask
        get() = downloadTaskInfo

    fun task(): AdDownloadTask = downloadTaskInfo

    fun isInstalled(): Boolean = downloadTaskInfo.state == 1

    /** The install time counts only once the app is installed. */
    fun isInstallTrackable(): Boolean = isInstalled()

    /** Records the install once. */
    fun onInstallComplete() {
        if (!downloadTaskInfo.isDownloadInstalled()) {
            downloadTaskInfo.markInstalled()
        }
    }

    /** A finished download whose package is known counts as installed once the device has it. */
    fun checkAppInstalled() {
        val pkg = downloadTaskInfo.packageName
        if (!pkg.isNullOrEmpty() && com.galtedor.adsdk.comm.ApkUtil.isInstalled(GlobalConfig.getInstance().context, pkg)) {
            downloadTaskInfo.state = 1
            onInstallComplete()
        }
    }

    /** Opens the installer for the downloaded file when the task knows it. */
    fun installApk() {
        val path = (downloadTaskInfo as? DownloadableAd)?.filePath
        if (path.isNullOrEmpty()) {
            return
        }
        val file = File(path)
        if (file.exists()) {
            ApkUtil.installApk(GlobalConfig.getInstance().context, file)
        }
    }

    /** The download is done: the app is installed next. */
    fun finishTask() {
        installApk()
    }

    open fun stopMonitoring() {
    }

    open fun cancelTimer() {
    }
}
