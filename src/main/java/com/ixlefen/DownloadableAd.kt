/*
 * Ad download task built with type 2 that also holds a file path and a download watcher.
 */
package com.ixlefen

/**
 * 穿山甲广告，保存文件路径与回调
 */
class DownloadableAd(adData: Any, itemInfo: String?) : AdDownloadTask(adData, 2, itemInfo) {

    var callback: CsjDownloadWatcher? = null

    var filePath: String? = null

    override fun finishClickTask() {
        super.finishClickTask()
        // Drops the watcher once the click task ends, so this object no longer holds it.
        callback = null
    }

    override fun toString(): String {
        return "穿山甲${super.toString()},文件路径=$filePath"
    }
}
