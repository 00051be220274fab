/*
 * Watches the download of a TopOn native ad until the app is installed, checking its status every
 * two seconds in one-minute windows. The network firm id is read once at construction, and polling
 * only runs for ids 8 and 22. Each tick copies the ad's download status into the task state. For
 * id 8 it also checks the call-to-action text. The install check runs when the state is 8, and
 * polling stops once isInstalled returns true.
 */
package com.ixlefen

import android.os.CountDownTimer
import android.text.TextUtils
import com.anythink.nativead.api.NativeAd

class TopOnDownloadTask(downloadTaskInfo: AdDownloadTask) : AdDownloadWatcher(downloadTaskInfo) {

    private var timer: CountDownTimer? = null
    private var networkFirmId = -1

    init {
        loadNetworkFirmId()
    }

    fun startPolling() {
        if (!isSupportedChannel()) return
        timer?.cancel()
        // A 60 s window at 2 s intervals gives about 30 ticks. If a window ends without an
        // install, onFinish starts a new timer, so polling continues until install or cancelTimer.
        timer = object : CountDownTimer(60 * 1000L, 2000) {
            override fun onTick(millisUntilFinished: Long) {
                refreshDownloadState()
                if (isInstalled()) {
                    AdClickUtils.log("TopOn下载广告[${getChannelLabel()}][${downloadTaskInfo.identifier}]已安装应用名=${downloadTaskInfo.appName}, 是否激活=${downloadTaskInfo.isActivated}")
                    cancel()
                }
            }

            override fun onFinish() {
                refreshDownloadState()
                if (!isInstalled()) {
                    startPolling()
                }
            }
        }
        timer?.start()
    }

    override fun cancelTimer() {
        AdClickUtils.log("TopOn下载广告[${downloadTaskInfo.identifier}]应用名=${downloadTaskInfo.appName} 取消TopOn下载监听器")
        timer?.cancel()
        timer = null
    }

    private fun getChannelLabel(): String {
        return when (networkFirmId) {
            28 -> "快"
            8 -> "优"
            15 -> "穿"
            22 -> "百"
            else -> ""
        }
    }

    private fun loadNetworkFirmId() {
        try {
            // A non-NativeAd payload or missing ad info leaves -1, and so does any exception
            // thrown while reading. isSupportedChannel rejects -1 and getChannelLabel gives it an
            // empty label.
            networkFirmId = (downloadTaskInfo.adData as? NativeAd)?.adInfo?.networkFirmId
                ?: -1
        } catch (e: Throwable) {
        }
    }

    private fun isSupportedChannel(): Boolean {
        return networkFirmId == 8 ||
            networkFirmId == 22
    }

    private fun syncDownloadStatus() {
        if (!isSupportedChannel()) return
        val nativeAd = downloadTaskInfo.adData as? NativeAd ?: return
        val identifier = downloadTaskInfo.identifier
        // Map the TopOn download status onto the local status flags
        val state = when (nativeAd.downloadStatus) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 4
            5 -> 8
            6 -> 16
            7 -> 32
            8 -> 64
            else -> downloadTaskInfo.state
        }

        if (state != downloadTaskInfo.state) {
            downloadTaskInfo.state = state
            AdClickUtils.log("TopOn下载广告[${getChannelLabel()}][${identifier}]应用名=${downloadTaskInfo.appName},状态=${DownloadStatus.statusName(downloadTaskInfo.state)},是否激活=${downloadTaskInfo.isActivated}")

            // installTime is set only while it is still 0, so the first recorded time is kept.
            if (isInstalled() && downloadTaskInfo.isActivated && downloadTaskInfo.installTime == 0L) {
                downloadTaskInfo.installTime = System.currentTimeMillis()
                AdClickUtils.log("TopOn下载广告[${getChannelLabel()}][${identifier}]应用名=${downloadTaskInfo.appName},安装时间=${downloadTaskInfo.installTime}")
            }
        }

        // A state of 1 skips the button check. Only firm id 8 reads the button text: each of three
        // fixed labels maps to 4, 1 or 8 and can override the status mapping above, and any other
        // label keeps the current state.
        if (1 == state) return
        if (8 != networkFirmId) return

        val btnText = nativeAd.getAdMaterial()?.callToActionText
        val statusFromBtn = downloadTaskInfo.state
        val btnState = when {
            TextUtils.equals(btnText, "下载") -> 4
            TextUtils.equals(btnText, "启动") -> 1
            TextUtils.equals(btnText, "安装") -> 8
            else -> statusFromBtn
        }

        if (btnState != downloadTaskInfo.state) {
            downloadTaskInfo.state = btnState
            AdClickUtils.log("TopOn下载广告[优][${identifier}]按钮=${btnText}, 应用名=${downloadTaskInfo.appName},安装时间=${downloadTaskInfo.installTime}")

            if (isInstalled() && downloadTaskInfo.isActivated && downloadTaskInfo.installTime == 0L) {
                downloadTaskInfo.installTime = System.currentTimeMillis()
                AdClickUtils.log("TopOn下载广告[优][${identifier}]应用名=${downloadTaskInfo.appName},安装时间=${downloadTaskInfo.installTime}")
            }
        }
    }

    private fun refreshDownloadState() {
        // Once the state is 1, this method stops syncing, so the state stays 1 unless something
        // else changes it.
        if (1 != downloadTaskInfo.state) {
            syncDownloadStatus()
        }
        if (8 == downloadTaskInfo.state) {
            checkAppInstalled()
        }
    }
}
