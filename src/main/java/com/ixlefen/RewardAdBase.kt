package com.ixlefen

import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager

import android.app.Activity
import com.anythink.nativead.api.NativeAd

/**
 * The click task of one native ad in the reward feed: whether a click on it may count and be
 * guided, whether its reward was granted (status 4), and its reports.
 */
abstract class RewardAdBase(private val nativeAd: NativeAd) {
    private var taskStatus = 0
    private var lastExitTime = 0L
    private var hardAd = false
    /** Whether the exit confirmation was shown, and whether the reward is granted without it. */
    private var secondaryConfirmShown = false
    private var immediateReward = false

    /** 1 landing page, 2 download, 3 promote. */
    abstract fun getAdType(): Int

    abstract fun getAdTitle(): String

    abstract fun getIncentiveLabel(): String

    /** The user clicked the ad. */
    abstract fun onTaskFinished()

    /** The user came back after staying this many seconds on what the ad opened. */
    open fun reportStayTime(activity: Activity, stayTime: Int) {
    }

    fun getAdData(): NativeAd? = nativeAd

    fun getAdKey(): String = nativeAd.hashCode().toString()

    fun setLastExitTime(time: Long) {
        lastExitTime = time
    }

    fun getLastExitTime(): Long = lastExitTime

    fun setTaskStatus(status: Int) {
        taskStatus = status
    }

    fun isTaskDone(): Boolean = taskStatus == 4

    fun getStatusText(): String = if (isTaskDone()) "已完成" else "未完成"

    fun isHardAd(): Boolean = hardAd

    fun setHardAd(hard: Boolean) {
        hardAd = hard
    }

    fun setHasShowSecondaryConfirmDialog(shown: Boolean) {
        secondaryConfirmShown = shown
    }

    fun setImmediateReward(immediate: Boolean) {
        immediateReward = immediate
    }

    /** Whether a stray click on this ad may count for its task. */
    fun isRewardPending(): Boolean = !isTaskDone() && AdClickTaskManager.isEnabled()

    /** Whether the ad shows the guide to click it. */
    fun isSecondaryShown(): Boolean = !isTaskDone() && !hardAd && AdClickTaskManager.hasConfig()

    fun isAnyTaskPending(): Boolean = isRewardPending() || isSecondaryShown() || hardAd

    /** The copy of the config, with its placeholders filled; "" for none. */
    fun resolveCopy(copy: String?): String = CopyUtil.format(copy) ?: ""

    fun logMessage(msg: String) = logReward(msg)

    fun reportBrowseGuide() {
        trackAdBrowseGuide(getIncentiveLabel(), getAdKey(), getAdTitle())
    }

    fun reportTaskReward() {
        trackAdTaskReward(getIncentiveLabel(), null, null)
    }

    /** A hard (exit) ad was left before its task was done. */
    fun reportForcedShow(action: String) {
        trackAdPageClosed(getAdKey(), isAdPopup = hardAd, isAdReward = false, taskType = action)
    }
}
