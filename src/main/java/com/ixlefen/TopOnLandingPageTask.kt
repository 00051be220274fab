package com.ixlefen

import android.app.Activity
import com.anythink.nativead.api.NativeAd
import com.talvavan.rewardnews.sdk.ad.click.AdClickTaskManager
import com.talvavan.rewardnews.sdk.util.SmartToast

/**
 * Click task of a TopOn landing-page ad: the click prompts to browse the page, and staying on it
 * long enough grants the reward of the landing-page config. Baidu pages (network firm 22) use its
 * B settings, all others its Cy settings.
 */
class TopOnLandingPageTask(nativeAd: NativeAd) : RewardAdBase(nativeAd) {
    private val baidu: Boolean = nativeAd.adInfo?.networkFirmId == 22

    override fun onTaskFinished() {
        logMessage("[落地页${getAdKey()}][广告点击]")
        setLastExitTime(0)
        if (isTaskDone()) {
            return
        }
        AdClickTaskManager.getCurrentActivity()?.let {
            showClickToast(it)
        }
    }

    fun showClickToast(activity: Activity) {
        if (AdClickTaskManager.isRewardLimitReached()) {
            return
        }
        val copy = resolveCopy(AdClickTaskManager.getConfigData().downloadPage?.viewCopy)
        if (!copy.isNullOrEmpty()) {
            SmartToast.show(activity, buildHighlightText(copy))
        }
    }

    override fun reportStayTime(activity: Activity, stayTime: Int) {
        if (isTaskDone() || !isAnyTaskPending()) {
            return
        }
        val page = AdClickTaskManager.getConfigData().downloadPage ?: return
        val viewSecond = if (baidu) page.viewSecondB else page.viewSecondCy
        logMessage("[落地页${getAdKey()}][检查][已浏览时长=${stayTime}秒][配置任务时长=${viewSecond}秒]")
        if (stayTime >= viewSecond) {
            setTaskStatus(4)
            val rewardGold = AdClickTaskManager.coerceGoldReward(if (baidu) page.rewardGoldB else page.rewardGoldCy)
            AdClickTaskManager.addAdReward(if (baidu) page.rewardTimeB else page.rewardTimeCy, rewardGold)
            AdClickTaskManager.getStorage()?.reportAction("landingPage", rewardGold, isHardAd())
            val copyText = resolveCopy(if (baidu) page.rewardCopyB else page.rewardCopyCy)
            if (!isHardAd() && !copyText.isNullOrEmpty()) {
                SmartToast.show(activity, buildHighlightText(copyText))
            }
            reportTaskReward()
            if (isHardAd()) {
                AdClickTaskManager.finishExitAd()
            } else if (isSecondaryShown()) {
                AdClickTaskManager.notifyRewardItemUpdated(getAdKey())
            }
        } else if (isHardAd()) {
            reportForcedShow("landingPage")
        }
    }

    override fun getIncentiveLabel(): String = "落地页"

    override fun getAdType(): Int = 1

    override fun getAdTitle(): String =
        resolveCopy(AdClickTaskManager.getConfigData().downloadPage?.getClickCopywriting(AdClickTaskManager.isListenMode()))
}
