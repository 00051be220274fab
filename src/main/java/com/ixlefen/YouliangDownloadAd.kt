/*
 * Extends AdDownloadTask with a download watcher that starts when the task is activated and stops
 * when the click task finishes.
 */
package com.ixlefen

/**
 * 优量汇广告点击任务
 * 与 [AdDownloadTask] 的区别：
 * 增加广告下载监听，如果广告已下载则替换之前的奖励场景名
 */
class YouliangDownloadAd(adData: Any, rewardName: String?) :
    AdDownloadTask(adData, 1, rewardName, typeName = "其他下载") {

    private var downloadMonitor: GdtDownloadWatcher? = null
    var hasDownload = false
    /**
     * The scene is "安装" until hasDownload is true; after that it is sceneName, or "其他下载" when
     * sceneName is null.
     */
    override fun getRewardSceneOrDefault(): String {
        val defaultName = if (!hasDownload) {
            "安装"
        } else sceneName ?: "其他下载"
        return defaultName
    }

    override fun markActivated() {
        super.markActivated()
        startDownloadMonitor()
    }

    override fun finishClickTask() {
        super.finishClickTask()
        downloadMonitor?.run {
            stopMonitoring()
        }
        downloadMonitor = null
    }

    /**
     * One watcher is reused, so a repeated activation restarts polling on the same instance.
     */
    fun startDownloadMonitor() {
        if (downloadMonitor == null) {
            downloadMonitor = GdtDownloadWatcher(this)
        }
        downloadMonitor?.startPolling()
    }

    override fun toString(): String {
        return "优量汇${super.toString()}，是否有下载=$hasDownload"
    }
}
