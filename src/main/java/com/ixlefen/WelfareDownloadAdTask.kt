/*
 * Welfare-center download ad task built on a native ad. release handles a click: it stops if the
 * task is already complete, marks self-built tasks complete at once, and otherwise calls onShowAd
 * on the top activity. onShowAd finds the ad's download task and posts a highlighted toast. It
 * shows toastText once the app is installed and tag otherwise, delayed 1500 ms when the network
 * firm id is 8.
 */
package com.ixlefen

import android.app.Activity
import com.android.zhuishushenqi.module.task.fls.ad.FlsAdTaskHelper
import com.anythink.nativead.api.NativeAd
import com.talvavan.rewardnews.sdk.ad.click.AppStatus
import com.talvavan.rewardnews.sdk.util.SmartToast

/**
 * 福利中心下载广告任务
 */
class WelfareDownloadAdTask(nativeAdData: NativeAd) : NativeAdTask(nativeAdData) {
    /**
     * Set through setToastText; it is used only when the download task reports the installed
     * status.
     */
    private var toastText: String? = ""

    override fun showAd(activity: Activity, defaultJumpId: Int) {

    }

    override fun getPlacementId(): String {
        // Self-built tasks report a different placement id from ordinary download ads.
        return if (isSelfBuilt()) "welfareWelfareTask" else "welfareDownloadAd"
    }

    override fun getAdTypeName(): String {
        return "下载"
    }

    override fun onShowAd(activity: Activity) {
        val hash = adHash
        AdClickUtils.logDebugIfEnabled("[下载$hash][广告落地页]当前任务状态=${getTaskStateText()}", "Fls_Dev")
        // Returns silently when there is no native ad or no matching download task.
        val ad = nativeAd ?: return
        val data = FlsAdTaskHelper.findDownloadTask(ad) ?: return
        val toastTextGetApp = if (data.status == AppStatus.STATUS_INSTALLED.value) toastText else tag
        AdClickUtils.logDebugIfEnabled("[下载$hash]当前任务状态=${getTaskStateText()}, Toast文案=$toastTextGetApp", "Fls_Dev")
        // A null or empty text means no toast is posted.
        if (toastTextGetApp.isNullOrEmpty()) return
        MainThreadRunner.runOnMainDelayed(
            ToastRunnable(activity, toastTextGetApp),
            if (ad.adInfo?.networkFirmId == 8) 1500L else 0L
        )
    }

    /**
     * 设置Toast Text
     */
    fun setToastText(text: String?) {
        toastText = text
    }

    /**
     * Toast封装
     */
    private class ToastRunnable(private val activity: Activity, private val text: String) : Runnable {
        override fun run() {
            SmartToast.show(activity, buildHighlightText(text))
        }
    }

    override fun release() {
        val hash = adHash
        AdClickUtils.logDebugIfEnabled("[下载$hash][广告点击]", "Fls_Dev")
        // lastExitTime is reset to 0 on every click, before the completion checks.
        lastExitTime = 0
        if (isTaskComplete()) {
            AdClickUtils.logDebugIfEnabled("[下载$hash][广告点击][任务已完成][奖励已下发=${isRewardPending()}]", "Fls_Dev")
            return
        }
        if (isSelfBuilt()) {
            AdClickUtils.logDebugIfEnabled("[下载$hash][点击跳转奖励任务]", "Fls_Dev")
            markTaskComplete()
            return
        }
        val activity = getTopActivity()
        if (activity == null) {
            AdClickUtils.logDebugIfEnabled("[下载$hash][广告点击][上下文无效]", "Fls_Dev")
            return
        }
        // Any exception from onShowAd is swallowed, so a click never propagates it.
        try {
            onShowAd(activity)
        } catch (e: Exception) {
        }
    }
}
