/*
 * Polls an ad download task until the app is installed, copying the ad object's app status into
 * the shared task record on each poll. startPolling runs a 60-second timer that ticks every 2
 * seconds. Each tick calls refreshDownloadStatus, which updates the state, the download flag and
 * the first install time, then calls onInstallComplete whenever the base check reports the app
 * installed. stopMonitoring cancels the current timer and ends the cycle.
 */
package com.ixlefen

import android.os.CountDownTimer
import com.qq.e.ads.nativ.NativeUnifiedADData

/**
 * 优量汇下载广告状态监听器
 *
 * 负责监控优量汇（广点通）广告的下载进度和安装状态：
 * - 定时轮询广告下载状态
 * - 监控安装完成状态
 * - 记录安装时间
 * - 判断广告是否已激活
 *
 * @param task 广告下载任务信息
 *
 * @see AdDownloadWatcher
 */
class GdtDownloadWatcher(task: AdDownloadTask) : AdDownloadWatcher(task) {


    /**
     * 定时轮询器
     *
     * 每两秒查询一次，用于定时更新下载状态
     */
    private var pollTimer: CountDownTimer? = null


    /**
     * 停止监听
     *
     * 取消定时器并释放资源
     */
    override fun stopMonitoring() {
        AdClickUtils.logDebug("优量汇下载广告[${downloadTaskInfo.identifier}]应用名=${downloadTaskInfo.appName} 取消优量汇下载监听器")
        pollTimer?.cancel()
        pollTimer = null
    }

    /**
     * 启动轮询
     *
     * 每两秒查询一次广告下载状态，直到安装完成；60秒内未安装则重新开始轮询
     */
    fun startPolling() {
        // Cancelling any running timer first stops repeated calls from stacking timers.
        pollTimer?.cancel()
        pollTimer = object : CountDownTimer(60000, 2000) {
            override fun onTick(millisUntilFinished: Long) {
                refreshDownloadStatus()

                if (isInstalled()) {
                    AdClickUtils.logDebug("优量汇下载广告[${downloadTaskInfo.identifier}]已安装应用名=${downloadTaskInfo.appName}, 是否激活=${downloadTaskInfo.activated}")
                    // Cancelling from inside onTick stops the timer, so onFinish does not run and
                    // polling ends.
                    cancel()
                }
            }

            override fun onFinish() {
                refreshDownloadStatus()

                if (!isInstalled()) {
                    // Starts a fresh 60-second window, so polling goes on until the app is
                    // installed or stopMonitoring is called.
                    startPolling()
                }
            }
        }
        pollTimer?.start()
    }

    /**
     * 获取原生广告对象
     *
     * @return NativeUnifiedADData对象，如果类型不匹配则返回null
     */
    private fun getNativeAd(): NativeUnifiedADData? {
        // Null when the task's ad data has another type; refreshDownloadStatus then skips the
        // status update but still checks for install.
        return downloadTaskInfo.adData as? NativeUnifiedADData
    }

    /**
     * 刷新下载状态
     *
     * 从优量汇SDK获取最新的下载状态，并更新广告信息：
     * - 更新下载状态码
     * - 记录安装时间（首次安装时）
     */
    private fun refreshDownloadStatus() {
        getNativeAd()?.let { nativeAd ->
            val appName = downloadTaskInfo.identifier
            downloadTaskInfo.state = nativeAd.appStatus
            val ad = downloadTaskInfo as? YouliangDownloadAd
            if (ad != null) {
                // Re-evaluated on each refresh only while false; once a refresh sees state 4, the
                // flag stays true.
                if (ad.hasDownload == false) {
                    ad.hasDownload = ad.state == 4
                    AdClickUtils.logDebug("优量汇下载广告[${appName}]应用名=${ad.appName},是否有下载过程=${ad.hasDownload}")
                }
            }

            AdClickUtils.logDebug("优量汇下载广告[${appName}]应用名=${downloadTaskInfo.appName},状态=${DownloadStatus.getStatusName(downloadTaskInfo.state)},是否激活=${downloadTaskInfo.activated}")

            // installTime 0 means not yet recorded, so the timestamp is written once, on the first
            // refresh that sees the app installed and activated.
            if (isInstalled() && downloadTaskInfo.activated && downloadTaskInfo.installTime == 0L) {
                downloadTaskInfo.installTime = System.currentTimeMillis()
                AdClickUtils.logDebug("优量汇下载广告[${appName}]应用名=${downloadTaskInfo.appName},安装时间=${downloadTaskInfo.installTime}")
            }
        }

        // This check sits outside the null-ad block, so onInstallComplete can fire on every
        // refresh that sees the app installed.
        if (isInstalled()) {
            onInstallComplete()
        }
    }
}
