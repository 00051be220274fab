/*
 * Sets up and drives an ad-click task that rewards the user for viewing a landing page for a set
 * number of seconds. applyClickConfig must run first. It binds the ad, stores the required view
 * time, and picks either a gold-coin reward or an ad-free-minutes reward, together with the
 * matching guide texts. showDownloadToast then shows the click guide and a toast with
 * viewGuideText. checkTaskStatus moves the task through its states by comparing reported progress
 * with the required seconds.
 */
package com.ixlefen

import android.app.Activity
import com.talvavan.ad.click.AdClickConfig

// 任务 - 促活
class ActivatePromotionTask : BaseClickTask() {
    /**
     * Required viewing seconds. It stays 0 until applyClickConfig runs, so any progress check made
     * before then counts as finished.
     */
    private var activateViewSeconds: Int = 0
    /**
     * Toast text used by showDownloadToast. It is set only in applyClickConfig, so it is empty
     * until the task is configured.
     */
    var viewGuideText: String = ""

    override fun getTaskType(): Int {
        return 2
    }

    override fun getActionName(): String {
        return "促活"
    }

    override fun showDownloadToast(activity: Activity) {
        AdClickUtils.log("[促活${toString()}]显示点击Toast，当前任务状态=${getTaskStateName()}")
        if (isCompleted()) {
            finishTask()
        } else {
            AdClickUtils.trackAdShow("促活", placementId, getRewardConfig().value)

            showClickGuide(activity)

            //显示点击toast
            ToastAnimator.showToast(activity, viewGuideText)
        }
    }

    /**
     * A completed task is only finished again. Otherwise progress decides the state. For example,
     * with 15 required seconds, progress 15 sets state 4 and runs onTaskFinished. Progress 10 sets
     * state 3 at position 0 and state 2 at position 1, and leaves the state unchanged at any other
     * position.
     */
    override fun checkTaskStatus(activity: Activity, taskProgress: Int) {
        AdClickUtils.log("[促活${toString()}]检查当前任务状态=${getTaskStateName()}")
        if (isCompleted()) {
            finishTask()
        } else if (taskProgress >= activateViewSeconds) {
            // 任务完成
            setTaskState(4)
            onTaskFinished(activity)
        } else if (getPositionIndex() == 0) {
            // 按所处位置更新任务状态
            setTaskState(3)
        } else if (getPositionIndex() == 1) {
            setTaskState(2)
        }
    }

    override fun applyClickConfig(adClickAdData: AdClickAdData, adClickConfig: AdClickConfig, sceneType: String) {
        // 是否显示点击引导
        this.setClickGuideEnabled(true)

        // 初始化广告基本信息
        this.bindAdData(adClickAdData)

        // 设置场景名称
        this.setSceneType(sceneType)

        this.activateViewSeconds = adClickConfig.activateViewSeconds

        AdClickUtils.log("[促活${toString()}]场景=${AdClickUtils.getAdTypeName(sceneType)}, 是否显示点击引导=true")

        // Gold coins are offered only when the random roll hits goldCoinTaskRate and the gold task
        // is not already complete. Otherwise the ad-free reward is used, with its minute count
        // taken from activateViewRewardMinutes.
        if (AdClickUtils.randomHitPercent(adClickConfig.goldCoinTaskRate, "金币奖励")
            && !GoldCoinTaskManager.isTaskCompleted("rw-ad-promotion-gold")
        ) {
            // 金币任务奖励
            addReward(AdClickRewardData(
                    1, 0, "rw-ad-promotion-gold",
                    AdClickUtils.orDefault(adClickConfig.activateRewardCopywriting, "已认真浏览 +10金币")
                ))

            // 点击引导文案
            setClickGuideText(AdClickUtils.orDefault(adClickConfig.activateClickGuideCopywriting, "↓点击并浏览 +10金币"))

            // 浏览一会儿引导文案
            viewGuideText = AdClickUtils.orDefault(adClickConfig.activateViewGuideCopywriting, "↓认真浏览一会儿 +10金币")

            AdClickUtils.log("[促活${toString()}]完成任务奖励金币")
        } else {
            // 免广告奖励
            AdClickUtils.log("[促活${toString()}]完成任务奖励免广告")

            // 免广告奖励
            addReward(AdClickRewardData(
                2,
                adClickConfig.activateViewRewardMinutes,
                "rw-ad-promotion-gold",
                AdClickUtils.orDefault(adClickConfig.activateViewRewardCopywriting, "已认真浏览 +15分钟免广告")
            ))

            // 点击引导文案
            setClickGuideText(AdClickUtils.orDefault(adClickConfig.activateClickCopywriting, "↓点击并浏览 +15分钟免广告"))

            // 浏览一会儿引导文案
            viewGuideText = AdClickUtils.orDefault(adClickConfig.activateViewCopywriting, "↓认真浏览一会儿 +15分钟免广告")
        }

        AdClickUtils.log("[促活${toString()}]奖励配置信息=${getRewardConfig()}")
        AdClickUtils.log("[促活${toString()}]点击引导文案=${getClickGuideText()}")
        AdClickUtils.log("[促活${toString()}]点击文案信息=${viewGuideText}")
    }
}
