/*
 * A click task for ad landing pages. applyClickConfig fills in the view and back durations, the
 * click-guide flag, one reward (gold coins or ad-free minutes) and the matching copy from
 * AdClickConfig. After that, checkTaskStatus and showDownloadToast move the integer task state as
 * the user returns. A stay longer than landingPageViewSeconds sets state 4 and calls
 * onTaskFinished, and a shorter one switches between states 0 and 2. In state 2, the next
 * showDownloadToast shows a toast, then after 300 ms a browse guide lasting
 * landingPageBackSeconds, but never under 2 seconds.
 */
package com.ixlefen

import android.app.Activity
import com.talvavan.ad.click.AdClickConfig
import com.talvavan.ad.click.LandingPage

/**
 * 广告落地页点击任务
 */
open class LandingPageStrategy : BaseClickTask() {
    /** 落地页浏览时长 */
    var landingPageViewSeconds = 0

    /** 落地页返回时长 */
    var landingPageBackSeconds = 0

    /** 浏览文案 */
    var browseCopywriting = ""
        /**
         * Only applyClickConfig writes this copy; both reward branches set it.
         */
        private set

    override fun getActionName(): String = "落地页"
    override fun getTaskType(): Int = 1
    open fun isGuideEnabled(): Boolean = true

    /** The user got to the ad's page (position 0): its close is tracked. */
    fun isPageOpened(): Boolean = getPositionIndex() == 0

    override fun applyClickConfig(
        adClickAdData: AdClickAdData,
        adClickConfig: AdClickConfig,
        sceneType: String
    ) {
        setSceneType(sceneType)
        bindAdData(adClickAdData)
        landingPageViewSeconds = adClickConfig.landingPageViewSeconds
        // Video ads get their own return duration from the config.
        landingPageBackSeconds = if (adClickAdData.isVideoAd()) {
            adClickConfig.landingPageBackSecondsVideo
        } else {
            adClickConfig.landingPageBackSeconds
        }
        // The random draw always runs first. The guide is enabled only if the draw hits and
        // sceneType is "1", so other scenes never show it.
        setClickGuideEnabled(AdClickUtils.randomHitPercent(adClickConfig.landingPageGuideRate, "点击引导") && sceneType == "1")
        AdClickUtils.logDebug("[落地页${this}]场景=${AdClickUtils.getAdTypeName(sceneType)}, 是否显示点击引导=${isClickGuideShown}, 点击引导配置概率=${adClickConfig.landingPageGuideRate}")
        // The gold-coin reward needs a hit on goldCoinTaskRate and an unfinished
        // "rw-ad-browse-gold" task. Every other case, including a finished coin task, falls
        // through to the ad-free reward.
        if (AdClickUtils.randomHitPercent(adClickConfig.goldCoinTaskRate, "金币奖励") && !GoldCoinTaskManager.isTaskCompleted("rw-ad-browse-gold")) {
            AdClickUtils.logDebug("[落地页${this}]完成任务奖励金币")
            // The coin count comes from GoldCoinTaskManager. orDefault supplies the fixed text
            // when the config copy is missing.
            addReward(AdClickRewardData(
                type = 1, // 金币奖励
                value = GoldCoinTaskManager.getRewardCount("rw-ad-browse-gold"),
                action = "rw-ad-browse-gold",
                text = AdClickUtils.orDefault(adClickConfig.goldCoinRewardCopywriting, "已认真浏览 +10金币")
            ))
            setClickGuideText(
                AdClickUtils.orDefault(adClickConfig.goldCoinClickGuideCopywriting, "点击并浏览一会儿 +10金币"))
            browseCopywriting =
                AdClickUtils.orDefault(adClickConfig.goldCoinViewGuideCopywriting, "认真浏览一会儿 +10金币")
        } else {
            AdClickUtils.logDebug("[落地页${this}]完成任务奖励免广告")
            // The reward value is landingPageViewRewardMinutes from the config.
            addReward(AdClickRewardData(
                type = 2, // 免广告奖励
                value = adClickConfig.landingPageViewRewardMinutes,
                action = "rw-ad-browse-gold",
                text = AdClickUtils.orDefault(adClickConfig.landingPageViewRewardCopywriting, "已认真浏览 +10分钟免广告")
            ))
            setClickGuideText(
                AdClickUtils.orDefault(adClickConfig.landingPageClickGuideCopywriting, "点击并浏览一会儿 +10分钟免广告"))
            browseCopywriting =
                AdClickUtils.orDefault(adClickConfig.landingPageCopywriting, "认真浏览一会儿 +10分钟免广告")
        }
        AdClickUtils.logDebug("[落地页${this}]奖励配置信息=${getRewardConfig()}")
        AdClickUtils.logDebug("[落地页${this}]点击引导文案=${getClickGuideText()}")
        AdClickUtils.logDebug("[落地页${this}]浏览文案=${browseCopywriting}")
    }

    /**
     * Empty hook that subclasses can override.
     */
    open fun onActivityHook(activity: Activity) {

    }

    override fun showDownloadToast(activity: Activity) {
        AdClickUtils.logDebug("[落地页${this}]显示点击Toast，当前任务状态=${getTaskStateName()}")
        // A completed task is finished here instead of showing any toast.
        if (isCompleted()) {
            finishTask()
        } else {
            when (getTaskState()) {
                0 -> {
                    // In state 0, the bottom toast shows on every activity except the CSJ landing
                    // page.
                    if (LandingPage.CSJ.pageIdentifier != getActivityName(activity)) {
                        BottomToastPresenter().showToast(
                            activity = activity,
                            data = ToastAdData(text = browseCopywriting, durationInMillis = 2500L, isAnimatorEnabled = false)
                        )
                    }
                }
                2 -> {
                    // The state is set after the toast: 1 when the CSJ page showed its own toast,
                    // otherwise 0.
                    setTaskState(if (LandingPage.CSJ.pageIdentifier == getActivityName(activity)) {
                        CsjLandingToastPresenter().showToast(
                            activity = activity,
                            data = ToastAdData(text = browseCopywriting, durationInMillis = 2500L, isAnimatorEnabled = false)
                        )
                        1
                    } else {
                        0
                    })
                    // The guide duration is floored at 2 seconds: a config of 0 gives 2000 ms, and
                    // 5 gives 5000 ms.
                    val seconds = landingPageBackSeconds.coerceAtLeast(2)
                    // The guide starts 300 ms later, and only if handler is non-null.
                    handler?.postDelayed({
                        AdBrowseAward(placementId, getAdClickAdData().adSource, awardType = getRewardConfig().getTypeLabel())
                            .startBrowseGuide(
                                activity,
                                ToastData(
                                    text = browseCopywriting,
                                    durationInMillis = seconds * 1000L,
                                    animatorEnabled = getAdClickAdData().isUnexpectedClickable(),
                                    isOpaqueText = getAdClickAdData().isUnexpectedClickable(),
                                    showGesture = true
                                )
                            )
                    }, 300L)
                }

                else -> {}
            }
        }
    }

    override fun checkTaskStatus(activity: Activity, stopSeconds: Int) {
        AdClickUtils.logDebug("[落地页${this}]检查当前任务状态=${getTaskStateName()}[${stopSeconds}][${landingPageViewSeconds}]")
        if (isCompleted()) {
            finishTask()
            return
        }
        // The comparison is strict: with landingPageViewSeconds 10, a stop of 10 seconds does not
        // complete the task, but 11 does.
        if (stopSeconds > landingPageViewSeconds) { // 完成浏览了
            if (isPageOpened()) {
                // The page exit is tracked only when the position index is 0, and only completion
                // marks the scan as ended.
                AdClickUtils.trackAdPageExit(placementId, isFinish = true, isScanEnd = true)
            }
            // Status 4 is set before onTaskFinished runs.
            setTaskState(4)
            onTaskFinished(activity)
        } else {
            if (isPageOpened()) {
                AdClickUtils.trackAdPageExit(placementId, isFinish = true)
            }
            // State 2 goes to 0, and any other state goes to 2, so every second short visit arms
            // the browse guide for the next showDownloadToast.
            setTaskState(if (2 == getTaskState()) {
                0
            } else {
                2
            })
        }
    }
}
