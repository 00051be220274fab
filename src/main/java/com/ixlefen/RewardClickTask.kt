/*
 * On a click, marks the placement's task finished and grants ad-free time of the reward value
 * times 60 (value 5 adds 300). It then notifies listeners, shows the reward text as a 5-second
 * toast and tracks the reward. showRewardAd is open, so subclasses can replace the toast, and
 * release does nothing.
 */
package com.ixlefen

import android.app.Activity

open class RewardClickTask(adClickTask: AdPlacementInfo, rewardData: AdClickRewardData) :
    RewardAdTask(adClickTask, rewardData) {
    override fun handleClick(activity: Activity) {
        val adTitle = adClickTask.getAdTitle()
        AdClickUtils.logTask("完成[$adTitle$adClickTask]任务 奖励免广告")
        adClickTask.markFinished()
        RewardAdManager.addAdFreeTime(rewardData.value * 60L)
        RewardAdManager.notifyAdFreeChanged()
        showRewardAd(activity)
        AdClickUtils.trackAdTaskReward(
            adTitle,
            "免广告",
            adClickTask,
            getTag()
        )
    }

    open fun showRewardAd(activity: Activity) {
        TimedToastDisplayer().showToast(
            activity, ToastData(rewardData.text, 5000L)
        )
    }

    override fun release() {
    }
}
