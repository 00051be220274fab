package com.ixlefen

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.talvavan.ad.click.AdClickConfig
import com.talvavan.ad.click.reward.GoldRewardHandler

/** The text, or the default when it is null or empty. */
fun String?.orDefault(default: String): String = AdClickUtils.orDefault(this, default)

/**
 * An ad-click task with its reward and guide texts: configured from the ad and the click config
 * of its scene, it prompts on the ad's toast, checks the user's progress and, once done (state 4),
 * hands out the reward (ad-free time or coins).
 */
abstract class BaseClickTask : AdPlacementInfo() {
    private var sceneType: String = ""
    private var adData: AdClickAdData? = null
    private var clickGuideText: String = ""
    private var rewardConfig: AdClickRewardData = AdClickRewardData()
    private var taskState = 0
    private var clickMode = 0

    var isClickGuideShown: Boolean = false
        private set

    val handler: Handler? = Handler(Looper.getMainLooper())

    val placementId: String?
        get() = getPlaceId()

    /** 1 landing page, 2 promote, 3 download. */
    abstract fun getTaskType(): Int

    abstract fun getActionName(): String

    open fun applyClickConfig(adClickAdData: AdClickAdData, adClickConfig: AdClickConfig, sceneType: String) {
    }

    /** The user clicked the ad: the prompt for the task. */
    open fun showDownloadToast(activity: Activity) {
    }

    /** The user came back; progress is what the task measures (seconds stayed). */
    open fun checkTaskStatus(activity: Activity, type: Int) {
    }

    fun setSceneType(sceneType: String) {
        this.sceneType = sceneType
    }

    fun getSceneType(): String = sceneType

    fun bindAdData(adClickAdData: AdClickAdData) {
        adData = adClickAdData
    }

    fun getAdClickAdData(): AdClickAdData = adData!!

    fun setClickGuideEnabled(enabled: Boolean) {
        isClickGuideShown = enabled
    }

    fun setClickGuideText(text: String) {
        clickGuideText = text
    }

    fun getClickGuideText(): String = clickGuideText

    fun addReward(reward: AdClickRewardData) {
        rewardConfig = reward
    }

    fun getRewardConfig(): AdClickRewardData = rewardConfig

    /** Ad-free time is the reward, rather than coins. */
    fun isRewardAdEnabled(): Boolean = rewardConfig.type != 1

    fun setTaskState(state: Int) {
        taskState = state
    }

    fun getTaskState(): Int = taskState

    fun isCompleted(): Boolean = taskState == 4 || isFinished

    fun finishTask() = markFinished()

    fun getTaskStateName(): String = if (isCompleted()) "已完成" else "进行中($taskState)"

    /** Where the user is on the ad's way: 0 its page, 1 the app it opened; -1 not known. */
    fun getPositionIndex(): Int = -1

    /** 0 shows the guide toast at once, 2 after a countdown. */
    fun getClickMode(): Int = clickMode

    fun getAdType(sceneType: String): String = AdClickUtils.getAdTypeName(sceneType)

    /** The landing page of the GDT (Tencent) ads. */
    fun isGdtActivity(activity: Activity): Boolean = activity.javaClass.name.startsWith("com.qq.e.")

    fun passLog(msg: String) = AdClickUtils.log(msg)

    /** Shows the click guide text, when the guide is on for this task. */
    fun showClickGuide(activity: Activity) {
        if (isClickGuideShown && clickGuideText.isNotEmpty()) {
            trackAdBrowseGuide(getActionName(), placementId, rewardConfig.getTypeLabel())
            ToastAnimator.show(activity, clickGuideText)
        }
    }

    /** The task is done: the reward goes out. */
    open fun onTaskFinished(activity: Activity) {
        val rewardTask: RewardAdTask = if (isRewardAdEnabled()) RewardClickTask(this, rewardConfig) else GoldRewardHandler(this, rewardConfig)
        rewardTask.handleClick(activity)
    }
}
