/*
 * Tracks one ad download task through the ad SDK's download callbacks and records what they report
 * on the shared task(). Each callback passes its own status code to updateStatus, which always
 * overwrites the state, fills appName and filePath only while they are still empty, and logs the
 * result. On finish, parseApkInfo first reads the package name and label from the downloaded
 * archive, then the status is recorded, and finishTask() runs last.
 */
package com.ixlefen

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.bytedance.sdk.openadsdk.TTAppDownloadListener

class CsjDownloadWatcher(downloadTaskInfo: AdDownloadTask) : AdDownloadWatcher(downloadTaskInfo), TTAppDownloadListener {
    fun parseApkInfo(filePath: String?) {
        // Skips parsing once a package name is set or when there is no file, so a later callback
        // cannot replace a known package name.
        if (!task().packageName.isNullOrEmpty() || filePath.isNullOrEmpty()) return
        // Any exception during parsing is swallowed, leaving the task's fields as they were.
        try {
            val startCost = System.currentTimeMillis()
            val context = GlobalConfig.getInstance().context
            val pm = context.packageManager
            // getPackageArchiveInfo returns null when the file cannot be parsed as a package; then
            // nothing is written or logged.
            val packageArchiveInfo: PackageInfo? = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES)
            if (packageArchiveInfo != null) {
                task().packageName = packageArchiveInfo.packageName
                // Falls back to an empty string when the archive has no application info or label.
                val appName = packageArchiveInfo.applicationInfo?.loadLabel(pm)?.toString() ?: ""
                // An app name already set from a callback wins over the archive's label.
                if (task().appName.isNullOrEmpty()) {
                    task().appName = appName
                }
                AdClickUtils.logMessage("穿山甲广告[${task().identifier}]下载完成 包名=${task().packageName},应用名=${task().appName}, 耗时=${System.currentTimeMillis() - startCost}毫秒")
            }
        } catch (ignore: Exception) {
        }

    }

    /**
     * Status is overwritten on every call, but appName and filePath keep the first non-empty value
     * they receive; later different values are ignored.
     */
    fun updateStatus(status: Int, filePath: String? = null, appName: String? = null) {
        val id = task().identifier
        task().state = status
        if ((task().appName.isNullOrEmpty()) && !appName.isNullOrEmpty()) {
            task().appName = appName
        }
        var fileName = ""
        // The file path is recorded only when the task is a DownloadableAd; for other tasks the
        // logged file name stays empty.
        val downloadTask = task() as? DownloadableAd
        if (downloadTask != null) {
            if (downloadTask.filePath.isNullOrEmpty() && !filePath.isNullOrEmpty()) {
                downloadTask.filePath = filePath
            }
            fileName = downloadTask.filePath ?: ""
        }
        AdClickUtils.logMessage("穿山甲下载广告[${id}]应用名=${task().appName},状态=${DownloadStatus.nameOf(status)},是否激活=${task().isActivated},安装文件=$fileName")

        // Keeps the first recorded install time: with installTime 0 it becomes the current time,
        // while a stored 5000 stays 5000 on every later call.
        if (isInstallTrackable() && task().isActivated) {
            val installTime = if (task().installTime > 0) task().installTime else System.currentTimeMillis()
            task().installTime = installTime
            AdClickUtils.logMessage("穿山甲下载广告[$id]应用名=${task().appName}，安装时间=${task().installTime}")
        }
    }

    override fun onIdle() {
        updateStatus(0)
    }

    override fun onDownloadActive(totalBytes: Long, currentBytes: Long, fileName: String?, appName: String?) {
        updateStatus(4, fileName, appName)
    }

    override fun onDownloadPaused(totalBytes: Long, currentBytes: Long, fileName: String?, appName: String?) {
        updateStatus(32, fileName, appName)
    }

    override fun onDownloadFailed(totalBytes: Long, currentBytes: Long, fileName: String?, appName: String?) {
        updateStatus(16, fileName, appName)
    }

    override fun onDownloadFinished(totalBytes: Long, fileName: String?, appName: String?) {
        parseApkInfo(fileName)
        updateStatus(8, fileName, appName)
        finishTask()
    }

    override fun onInstalled(fileName: String?, appName: String?) {
        // Passes no file or name, so only the state changes and the install-time check runs.
        updateStatus(1)
    }
}
