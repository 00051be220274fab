/*
 * Runs the click task for download-type native ads. When a task finishes, it resets the exit time
 * and, unless the task is already done, finds the download task that matches the ad. It then picks
 * toast copy by that task's install status, using the download section of AdClickTaskManager's
 * config, and posts the toast to the main looper.
 */
package com.ixlefen

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.anythink.nativead.api.NativeAd
import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager
import com.talvavan.rewardnews.sdk.ad.click.AppStatus
import com.talvavan.rewardnews.sdk.util.SmartToast

abstract class DownloadAdClickHandler(nativeAdData: NativeAd) : RewardAdBase(nativeAdData) {
    override fun getAdType(): Int = 2

    /**
     * Uses the same listen-mode-aware click copy as the fallback toast in startDownloadClick; a
     * missing download config passes null to CopyUtil.format.
     */
    override fun getAdTitle(): String {
        val downloadConfig = AdClickTaskManager.getConfigData().download
        return CopyUtil.format(downloadConfig?.getClickCopywriting(AdClickTaskManager.isListenMode()))
    }

    override fun getIncentiveLabel(): String = "下载"

    override fun reportStayTime(activity: Activity, stayTime: Int) = Unit

    override fun onTaskFinished() {
        Logger2.log("[下载${getAdKey()}][广告点击]")
        setLastExitTime(0L)
        if (isTaskDone()) {
            return
        }
        // With no current activity there is nothing to show the toast on, so the step is skipped.
        val activity = AdClickTaskManager.getCurrentActivity() ?: return
        try {
            startDownloadClick(activity)
        } catch (e: Exception) {
        }
    }

    /**
     * Each guard returns quietly, so no toast is shown if there is no pending task, the reward cap
     * is reached, the config, ad data or matching download task is missing, or the chosen text is
     * empty.
     */
    open fun startDownloadClick(activity: Activity) {
        if (!isAnyTaskPending()) {
            Logger2.log("[下载${getAdKey()}][不支持误触和任务引导]")
            return
        }
        if (AdClickTaskManager.isRewardLimitReached()) {
            Logger2.log("[下载${getAdKey()}][任务奖励已达上限]")
            return
        }
        Logger2.log("[下载${getAdKey()}][广告落地页]当前任务状态=${getStatusText()}")

        val downloadConfig = AdClickTaskManager.getConfigData().download ?: return
        val nativeAd = getAdData() ?: return
        val downloadTask = AdClickTaskManager.findDownloadTaskByAd(nativeAd) ?: return

        // A finished download shows the install copy, an installed app shows the play copy, and
        // any other status falls back to the click copy.
        val toastText = when (downloadTask.status) {
            AppStatus.STATUS_DOWNLOAD_FINISHED.value -> {
                CopyUtil.format(downloadConfig.installCopy)
            }

            AppStatus.STATUS_INSTALLED.value -> {
                CopyUtil.format(downloadConfig.playCopy)
            }

            else -> {
                CopyUtil.format(downloadConfig.getClickCopywriting(AdClickTaskManager.isListenMode()))
            }
        }

        Logger2.log("[下载${getAdKey()}]当前任务状态=${getStatusText()}, Toast文案=$toastText")
        if (toastText.isNullOrEmpty()) {
            return
        }

        val toastRunnable = ToastRunnable(activity, toastText)
        // Ads from network firm 8 show the toast after a short delay
        val delayMs = if (nativeAd.adInfo?.networkFirmId == 8) 1500L else 0L
        // The Handler is bound to the main looper, so the toast runs on the UI thread even when
        // the delay is zero.
        Handler(Looper.getMainLooper()).postDelayed(toastRunnable, delayMs)
    }

    /**
     * Keeps the activity and text until the posted run; the text goes through buildHighlightText
     * before SmartToast shows it.
     */
    private class ToastRunnable(
        private val activity: Activity,
        private val text: String
    ) : Runnable {
        override fun run() {
            SmartToast.show(activity, buildHighlightText(text))
        }
    }
}
