/*
 * Handles the promotion task of a native ad. A click may show a hint toast, and the time spent
 * afterwards decides whether the reward is granted. Hint and reward texts, required seconds and
 * gold come from the activeCopy section of the task manager's config. When the time is met, status
 * is set to 4 and the reward is added and reported. A hard ad then ends the exit ad instead of
 * showing a reward toast.
 */
package com.ixlefen

import android.app.Activity
import com.anythink.nativead.api.NativeAd
import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager
import com.talvavan.rewardnews.sdk.util.SmartToast

class PromoteAdClickTask(nativeAd: NativeAd) : RewardAdBase(nativeAd) {
    override fun onTaskFinished() {
        logMessage("[促活${getAdKey()}][广告点击]")
        setLastExitTime(0)
        if (isTaskDone()) {
            return
        }
        // The hint needs the current activity; with none, nothing is shown.
        AdClickTaskManager.getCurrentActivity()?.let {
            showClickToast(it)
        }
    }

    fun showClickToast(activity: Activity) {
        logMessage("[促活${getAdKey()}][任务状态=${getStatusText()}]")
        if (isTaskDone()) {
            return
        }
        // No hint is shown once the manager's reward limit is reached, nor when the view copy
        // resolves to empty.
        if (AdClickTaskManager.isRewardLimitReached()) {
            logMessage("[促活${getAdKey()}][任务奖励已达上限]")
            return
        }
        val configData = AdClickTaskManager.getConfigData()
        val resolveCopy = resolveCopy(configData.activeCopy?.viewCopy)
        if (resolveCopy.isNullOrEmpty()) {
            return
        }
        SmartToast.show(activity, buildHighlightText(resolveCopy))
    }

    override fun reportStayTime(activity: Activity, stayTime: Int) {
        if (isTaskDone()) {
            logMessage("[促活${getAdKey()}][检查][任务已完成]")
            return
        }
        if (!isAnyTaskPending()) {
            logMessage("[促活${getAdKey()}][检查][不满足任务条件]")
            return
        }
        val configData = AdClickTaskManager.getConfigData()
        // Without an active copy config there is no required time to check against.
        val activeCopy = configData.activeCopy ?: return
        val viewSecond = activeCopy.getViewSecond()
        logMessage("[促活${getAdKey()}][检查][已浏览时长=${stayTime}秒][配置任务时长=${viewSecond}秒]")
        // For example, with viewSecond 15, a stay of 15 seconds or more grants the reward, while
        // 10 seconds on a hard ad only reports a forced show.
        if (stayTime >= viewSecond) {
            setTaskStatus(4)
            // The gold goes through the manager's coercion before it is added and reported.
            val rewardGold = AdClickTaskManager.coerceGoldReward(activeCopy.getRewardGold())
            AdClickTaskManager.addAdReward(activeCopy.getRewardTime(), rewardGold)
            AdClickTaskManager.getStorage()?.reportAction("promoteAd", rewardGold, isHardAd())
            val copyText = resolveCopy(activeCopy.rewardCopy)
            if (!isHardAd() && !copyText.isNullOrEmpty()) {
                SmartToast.show(activity, buildHighlightText(copyText))
            }
            reportTaskReward()
            // Hard ads end the exit ad. Other ads refresh their reward item only when the
            // secondary view was shown.
            if (isHardAd()) {
                AdClickTaskManager.finishExitAd()
            } else if (isSecondaryShown()) {
                AdClickTaskManager.notifyRewardItemUpdated(getAdKey())
            }
        } else if (isHardAd()) {
            reportForcedShow("promoteAd")
        }
    }



    override fun getIncentiveLabel(): String = "促活"

    override fun getAdType(): Int = 3

    override fun getAdTitle(): String {
        val configData = AdClickTaskManager.getConfigData()
        return resolveCopy(configData.activeCopy?.getClickCopywriting(AdClickTaskManager.isListenMode()))
    }
}
